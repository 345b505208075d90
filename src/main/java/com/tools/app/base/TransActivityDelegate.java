package com.tools.app.base;

import java.io.Serializable;

public abstract class TransActivityDelegate implements Serializable {
}
