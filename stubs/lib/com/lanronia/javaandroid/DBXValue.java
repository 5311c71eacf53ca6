// Stand-in for the REST connector's value type: what a slot holds, set before and read after a call.
package com.lanronia.javaandroid;

public class DBXValue {
	Object value;

	public void SetAsString(String v) { value = v; }
	public void SetAsBoolean(boolean v) { value = v; }
	public void SetAsInt32(int v) { value = v; }
	public void SetAsDouble(double v) { value = v; }
	public void SetAsCurrency(double v) { value = v; }

	public String GetAsString() { return value == null ? null : value.toString(); }
	public boolean GetAsBoolean() { return (Boolean) value; }
	public int GetAsInt32() { return ((Number) value).intValue(); }
	public double GetAsCurrency() { return ((Number) value).doubleValue(); }
	public TDataSet GetAsTable() { return (TDataSet) value; }
}
