/*
 * Stand-in for JACOB's ComThread (see Dispatch): releasing COM only prints.
 */
package com.jacob.com;

public class ComThread {
	public static void Release() {
		System.out.println("Excel: ComThread.Release()");
	}
}
