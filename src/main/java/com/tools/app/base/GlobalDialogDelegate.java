package com.tools.app.base;

public class GlobalDialogDelegate extends TransActivityDelegate{
}
