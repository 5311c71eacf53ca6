// Stand-in for the REST connector's command parameter: a layout slot and its value.
package com.lanronia.javaandroid;

public class DSRESTParameter {
	final DSRESTParameterMetaData meta;
	private final DBXValue value = new DBXValue();

	DSRESTParameter(DSRESTParameterMetaData meta) {
		this.meta = meta;
	}

	public DBXValue getValue() {
		return value;
	}
}
