/*
 * Empty final class that declares no members and holds no values.
 */
package com.ixnelio.framework;

public final class FrameworkConstants {

}
