// Stand-in for the REST connector's parameter metadata: one slot of a server method's layout.
package com.lanronia.javaandroid;

public class DSRESTParameterMetaData {
	final String name;
	final DSRESTParamDirection direction;
	final int dbxType;
	final String typeName;

	public DSRESTParameterMetaData(String name, DSRESTParamDirection direction, int dbxType, String typeName) {
		this.name = name;
		this.direction = direction;
		this.dbxType = dbxType;
		this.typeName = typeName;
	}
}
