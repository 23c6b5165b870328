/*
 * Stand-in for JACOB and Excel, which run only on Windows: it starts nothing and changes no file.
 * Each call and each property set prints one line with the object path, and returns a Dispatch for
 * the object it names, so that calls chain as they do in Excel.
 */
package com.jacob.com;

import java.io.File;

public class Dispatch {
	private final String path;

	protected Dispatch(String path) {
		this.path = path;
	}

	private String member(String name) {
		return path.isEmpty() ? name : path + "." + name;
	}

	public static Variant call(Dispatch dispatch, String name, Object... args) {
		StringBuilder arguments = new StringBuilder();
		for (Object arg : args) {
			arguments.append(arguments.length() == 0 ? "" : ", ").append(arg);
		}
		String member = dispatch.member(name + "(" + arguments + ")");
		System.out.println("Excel: " + member);
		// Excel cannot open a workbook that is not there
		if (name.equals("Open") && !new File(String.valueOf(args[0])).isFile()) {
			throw new IllegalStateException("Excel: Workbooks.Open: file not found: " + args[0]);
		}
		return new Variant(new Dispatch(member));
	}

	public static Variant get(Dispatch dispatch, String name) {
		return new Variant(new Dispatch(dispatch.member(name)));
	}

	public static void put(Dispatch dispatch, String name, Object value) {
		System.out.println("Excel: " + dispatch.member(name) + " = " + value);
	}
}
