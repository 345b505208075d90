/* Stand-in for Umeng's message handler base class (com.umeng.umsdk:push, not served). */
package com.umeng.message;

public class UmengMessageHandler {
}
