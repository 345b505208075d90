package app.files

/** The app's login user: the account server's WeChat login reply. */
typealias UserInfo = WXUser
