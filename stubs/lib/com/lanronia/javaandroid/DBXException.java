// Stand-in for the REST connector's DBXException: a refused connection, an HTTP error or a server error.
package com.lanronia.javaandroid;

public class DBXException extends Exception {
	public DBXException(String message) {
		super(message);
	}
}
