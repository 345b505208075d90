/* Stand-in for Umeng's notification-click handler base class (com.umeng.umsdk:push, not served). */
package com.umeng.message;

public class UmengNotificationClickHandler {
}
