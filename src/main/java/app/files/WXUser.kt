/*
 * Value type holding a user's name and avatar, both empty by default.
 */
package app.files

import com.google.gson.annotations.SerializedName

data class WXUser(@SerializedName("name") val name: String = "", @SerializedName("avatar") val avatar: String = "")
