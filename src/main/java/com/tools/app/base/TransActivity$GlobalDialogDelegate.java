package com.tools.app.base;

public class TransActivity$GlobalDialogDelegate extends TransActivity$TransActivityDelegate{
}
