// Stand-in for the REST connector's DSAdmin: the base of generated clients, holding their connection.
package com.lanronia.javaandroid;

public class DSAdmin {
	private DSRESTConnection connection;

	public DSAdmin(DSRESTConnection Connection) {
		connection = Connection;
	}

	public DSRESTConnection getConnection() {
		return connection;
	}
}
