// Stand-in for the Appnext ad SDK type of the same name: see README.md.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
