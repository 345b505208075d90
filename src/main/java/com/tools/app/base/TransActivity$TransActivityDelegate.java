package com.tools.app.base;

import java.io.Serializable;

public abstract class TransActivity$TransActivityDelegate implements Serializable {
}
