// Stand-in for the REST connector's table: the columns and rows of a reply, as the server sends them
// ({"columns":[...],"rows":[[...],...]}).
package com.lanronia.javaandroid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDataSet {
	private final JSONArray columns, rows;

	public TDataSet(JSONObject table) throws JSONException {
		columns = table.getJSONArray("columns");
		rows = table.getJSONArray("rows");
	}

	public int getColumnCount() { return columns.length(); }
	public String getColumnName(int col) { return columns.optString(col); }
	public int getRowCount() { return rows.length(); }

	/** The cell as the server sent it: a String, a Number or a Boolean; null for SQL NULL. */
	public Object getValue(int row, int col) {
		Object v = rows.optJSONArray(row).opt(col);
		return v == JSONObject.NULL ? null : v;
	}
}
