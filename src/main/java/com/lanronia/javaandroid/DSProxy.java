/*
 * Wraps a set of remote server methods so Android code can call them as ordinary Java methods that
 * return Java values. Each public method of the nested TSM class creates a fresh command on the
 * shared connection, names the remote method as "TSM." plus its own name, and prepares the command
 * with that method's parameter metadata array, which is built once per TSM instance and then
 * reused. It then writes its arguments into the input slots by position, executes, and reads the
 * output and return slots back by position. Methods with more than one result copy them into a
 * small nested holder class, while methods with a single result return it directly. Prepare must
 * come before any slot is touched, and execute before any result is read.
 */
package com.lanronia.javaandroid;

/**
 * Holds no fields or methods of its own; it only scopes TSM, so callers refer to DSProxy.TSM.
 */
public class DSProxy 
{
	/**
	 * Each public method here is one remote call and keeps no state between calls beyond the
	 * lazily built metadata arrays. The connection given to the constructor is handed to DSAdmin
	 * and fetched back through getConnection() on each call, so all calls from one instance share
	 * it.
	 */
	public	static	class	TSM  extends	DSAdmin  
	{		
		/**
		 * Result of User_Scan: card and ticket come from the output slots at indices 2 and 3, and
		 * returnValue from the return slot at index 4, all read after execute.
		 */
		public	static class User_ScanReturns 
		{
		    /**
		     * Read with GetAsCurrency from a slot declared "Currency" and stored as a double.
		     */
		    public	double card;
		    public	int ticket;
		    /**
		     * Unlike the other holders, whose returnValue is an int, this one carries the table
		     * that the remote method returns.
		     */
		    public	TDataSet returnValue;		
		}
		/**
		 * Filled by User_Payment from slot 5 (msg) and slot 6 (returnValue); nothing on the client
		 * interprets the integer, so callers decide what its values mean.
		 */
		public	static class User_PaymentReturns 
		{
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by User_Ticket_Create from slots 2 and 3, which follow the uid and qrcode inputs.
		 */
		public	static class User_Ticket_CreateReturns 
		{
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by User_Login with uid from slot 2, msg from slot 3 and returnValue from slot 4;
		 * uid is copied whatever returnValue holds.
		 */
		public	static class User_LoginReturns 
		{
		    public	String uid;
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by User_Info_Post from slot 7 (msg) and slot 8 (returnValue), after seven string
		 * inputs.
		 */
		public	static class User_Info_PostReturns 
		{
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by User_Register in the same layout as User_LoginReturns, shifted one slot by the
		 * extra verify input: uid at 3, msg at 4, returnValue at 5.
		 */
		public	static class User_RegisterReturns 
		{
		    public	String uid;
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by Shop_Change from slots 3 and 4, which follow the uid, oldpwd and newpwd
		 * inputs.
		 */
		public	static class Shop_ChangeReturns 
		{
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by Shop_History with three output tables from slots 3, 4 and 5; its metadata has
		 * no ReturnValue entry, so this holder has no returnValue field.
		 */
		public	static class Shop_HistoryReturns 
		{
		    public	TDataSet ds_group;
		    public	TDataSet ds_total;
		    public	TDataSet ds_items;		
		}
		/**
		 * Filled by Shop_Rechare from slot 6 (msg) and slot 7 (returnValue), after six inputs.
		 */
		public	static class Shop_RechareReturns 
		{
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by Shop_Device_Post from the last two of its 22 slots: msg at 20 and returnValue
		 * at 21.
		 */
		public	static class Shop_Device_PostReturns 
		{
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by Shop_Check from slot 3 (msg) and slot 4 (returnValue).
		 */
		public	static class Shop_CheckReturns 
		{
		    public	String msg;
		    public	int returnValue;		
		}
		/**
		 * Filled by Shop_Today from output slots 1 to 12, which alternate count then amount in the
		 * same order as these fields; for example, wxpay_count comes from slot 7 and wxpay_amount
		 * from slot 8. Counts are read as Int32 and amounts as Currency converted to double. There
		 * is no ReturnValue slot.
		 */
		public	static class Shop_TodayReturns 
		{
		    public	int sum_count;
		    public	double sum_amount;
		    public	int coin_count;
		    public	double coin_amount;
		    public	int card_count;
		    public	double card_amount;
		    public	int wxpay_count;
		    public	double wxpay_amount;
		    public	int alipay_count;
		    public	double alipay_amount;
		    public	int coupon_count;
		    public	double coupon_amount;		
		}
		
		/**
		 * All metadata fields start null and are built on demand, so construction makes no remote
		 * call.
		 */
		public	TSM(DSRESTConnection Connection)
		{
			super(Connection);
		}
		
		
		/**
		 * Cache for PushCmd's slot layout; it stays null until the first PushCmd call on this
		 * instance and is reused by every later call.
		 */
		private	DSRESTParameterMetaData[] TSM_PushCmd_Metadata;
		/**
		 * Builds the layout only while the cache is null, so repeated calls share one array.
		 * Entries are positional: the methods below write and read slots by index, so the order
		 * here must match both the server's parameter order and the indices used in PushCmd. Each
		 * entry gives a name, a direction, a numeric type code and a type name. In this file each
		 * code always appears with the same type name, for example 26 with "string" and 4 with
		 * "Boolean".
		 */
		private	DSRESTParameterMetaData[] get_TSM_PushCmd_Metadata()
		{
			if (TSM_PushCmd_Metadata == null)
			{
				DSRESTParameterMetaData[] localPushCmd;
				localPushCmd = new DSRESTParameterMetaData[4];
				localPushCmd[0] = new DSRESTParameterMetaData("device_id",DSRESTParamDirection.Input,26,"string");
				localPushCmd[1] = new DSRESTParameterMetaData("command",DSRESTParamDirection.Input,26,"string");
				localPushCmd[2] = new DSRESTParameterMetaData("state",DSRESTParamDirection.Input,4,"Boolean");
				// The return slot has an empty name and sits last, at index 3, which is where
				// PushCmd reads its result.
				localPushCmd[3] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,4,"Boolean");
				// The field is set only after every slot is filled, so this method never leaves a
				// partly built array in the cache.
				TSM_PushCmd_Metadata = localPushCmd;
			}
			return	TSM_PushCmd_Metadata;
		}
		
		/**
		 * Sends device_id, command and state to "TSM.PushCmd" and returns the server's Boolean
		 * result. Slots 0 to 2 are inputs and slot 3 carries the result.
		 */
		public	boolean PushCmd(String device_id,String command,boolean state) throws DBXException
		{
			// A new command is made on each call, so no parameter values carry over from an
			// earlier call.
			DSRESTCommand cmd = getConnection().CreateCommand();
			// Every method in this class sets GET here, before preparing.
			cmd.setRequestType(DSHTTPRequestType.GET);
			// The text names the remote method; each method uses "TSM." followed by its own Java
			// name.
			cmd.setText("TSM.PushCmd");
			// Prepare lays out the command's slots from the metadata, so it has to run before
			// getParameter is used to set values.
			cmd.prepare(get_TSM_PushCmd_Metadata());
			cmd.getParameter(0).getValue().SetAsString(device_id);
			cmd.getParameter(1).getValue().SetAsString(command);
			// The setter matches the "Boolean" type of slot 2; throughout the class, each slot is
			// written with the setter for its declared type.
			cmd.getParameter(2).getValue().SetAsBoolean(state);
			// Sends the request and fills the output and return slots. A DBXException thrown here
			// or by the getters is not caught, so the caller gets the exception and no partial
			// result.
			getConnection().execute(cmd);
			// Slot 3 is the ReturnValue entry from the metadata.
			boolean return_value =(boolean)cmd.getParameter(3).getValue().GetAsBoolean();			
			return	return_value;
		}
		
		
		/**
		 * Cache for PushConfig's two-slot layout, built on first use.
		 */
		private	DSRESTParameterMetaData[] TSM_PushConfig_Metadata;
		/**
		 * Slot 0 is the device_id input and slot 1 the Boolean return value. PushConfig reads
		 * index 1, so adding an entry before it would shift that index.
		 */
		private	DSRESTParameterMetaData[] get_TSM_PushConfig_Metadata()
		{
			if (TSM_PushConfig_Metadata == null)
			{
				DSRESTParameterMetaData[] localPushConfig;
				localPushConfig = new DSRESTParameterMetaData[2];
				localPushConfig[0] = new DSRESTParameterMetaData("device_id",DSRESTParamDirection.Input,26,"string");
				localPushConfig[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,4,"Boolean");
				TSM_PushConfig_Metadata = localPushConfig;
			}
			return	TSM_PushConfig_Metadata;
		}
		
		/**
		 * Sends only a device_id to "TSM.PushConfig" and returns the server's Boolean answer from
		 * slot 1.
		 */
		public	boolean PushConfig(String device_id) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.PushConfig");
			cmd.prepare(get_TSM_PushConfig_Metadata());
			cmd.getParameter(0).getValue().SetAsString(device_id);
			getConnection().execute(cmd);
			boolean return_value =(boolean)cmd.getParameter(1).getValue().GetAsBoolean();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_Check's five-slot layout.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_Check_Metadata;
		/**
		 * Three string inputs at 0 to 2 are followed by the msg output at 3 and the Integer return
		 * at 4. Output and return slots come after all inputs, which is the pattern every layout
		 * in this class follows.
		 */
		private	DSRESTParameterMetaData[] get_TSM_Shop_Check_Metadata()
		{
			if (TSM_Shop_Check_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_Check;
				localShop_Check = new DSRESTParameterMetaData[5];
				localShop_Check[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localShop_Check[1] = new DSRESTParameterMetaData("pwd",DSRESTParamDirection.Input,26,"string");
				localShop_Check[2] = new DSRESTParameterMetaData("imei",DSRESTParamDirection.Input,26,"string");
				localShop_Check[3] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localShop_Check[4] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_Shop_Check_Metadata = localShop_Check;
			}
			return	TSM_Shop_Check_Metadata;
		}
		
		/**
		 * Calls "TSM.Shop_Check" with uid, pwd and imei and wraps the msg output and the integer
		 * result in a Shop_CheckReturns; the client does not act on either value.
		 */
		public	Shop_CheckReturns Shop_Check(String uid,String pwd,String imei) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_Check");
			cmd.prepare(get_TSM_Shop_Check_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsString(pwd);
			// imei is passed exactly as the caller gives it.
			cmd.getParameter(2).getValue().SetAsString(imei);
			getConnection().execute(cmd);
			// A new holder is made on each call, and its fields are set only after execute has
			// filled the slots.
			Shop_CheckReturns return_value =new Shop_CheckReturns();
			return_value.msg =(String)cmd.getParameter(3).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(4).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_Today's thirteen-slot layout.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_Today_Metadata;
		/**
		 * One input, shop_id, sits at slot 0, followed by twelve outputs in count/amount pairs.
		 * There is no ReturnValue entry, so the remote method is called for its outputs only.
		 */
		private	DSRESTParameterMetaData[] get_TSM_Shop_Today_Metadata()
		{
			if (TSM_Shop_Today_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_Today;
				localShop_Today = new DSRESTParameterMetaData[13];
				localShop_Today[0] = new DSRESTParameterMetaData("shop_id",DSRESTParamDirection.Input,26,"string");
				localShop_Today[1] = new DSRESTParameterMetaData("sum_count",DSRESTParamDirection.Output,6,"Integer");
				localShop_Today[2] = new DSRESTParameterMetaData("sum_amount",DSRESTParamDirection.Output,25,"Currency");
				localShop_Today[3] = new DSRESTParameterMetaData("coin_count",DSRESTParamDirection.Output,6,"Integer");
				localShop_Today[4] = new DSRESTParameterMetaData("coin_amount",DSRESTParamDirection.Output,25,"Currency");
				localShop_Today[5] = new DSRESTParameterMetaData("card_count",DSRESTParamDirection.Output,6,"Integer");
				localShop_Today[6] = new DSRESTParameterMetaData("card_amount",DSRESTParamDirection.Output,25,"Currency");
				localShop_Today[7] = new DSRESTParameterMetaData("wxpay_count",DSRESTParamDirection.Output,6,"Integer");
				localShop_Today[8] = new DSRESTParameterMetaData("wxpay_amount",DSRESTParamDirection.Output,25,"Currency");
				localShop_Today[9] = new DSRESTParameterMetaData("alipay_count",DSRESTParamDirection.Output,6,"Integer");
				localShop_Today[10] = new DSRESTParameterMetaData("alipay_amount",DSRESTParamDirection.Output,25,"Currency");
				localShop_Today[11] = new DSRESTParameterMetaData("coupon_count",DSRESTParamDirection.Output,6,"Integer");
				localShop_Today[12] = new DSRESTParameterMetaData("coupon_amount",DSRESTParamDirection.Output,25,"Currency");
				TSM_Shop_Today_Metadata = localShop_Today;
			}
			return	TSM_Shop_Today_Metadata;
		}
		
		/**
		 * Asks "TSM.Shop_Today" for one shop's totals and copies all twelve outputs into a
		 * Shop_TodayReturns.
		 */
		public	Shop_TodayReturns Shop_Today(String shop_id) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_Today");
			cmd.prepare(get_TSM_Shop_Today_Metadata());
			cmd.getParameter(0).getValue().SetAsString(shop_id);
			getConnection().execute(cmd);
			Shop_TodayReturns return_value =new Shop_TodayReturns();
			// Each count is read from an odd index and its amount from the next even index:
			// sum_count is slot 1 and sum_amount slot 2, and so on up to coupon at 11 and 12.
			return_value.sum_count =(int)cmd.getParameter(1).getValue().GetAsInt32();
			// Currency slots are read with GetAsCurrency and kept as double in the holder.
			return_value.sum_amount =(double)cmd.getParameter(2).getValue().GetAsCurrency();
			return_value.coin_count =(int)cmd.getParameter(3).getValue().GetAsInt32();
			return_value.coin_amount =(double)cmd.getParameter(4).getValue().GetAsCurrency();
			return_value.card_count =(int)cmd.getParameter(5).getValue().GetAsInt32();
			return_value.card_amount =(double)cmd.getParameter(6).getValue().GetAsCurrency();
			return_value.wxpay_count =(int)cmd.getParameter(7).getValue().GetAsInt32();
			return_value.wxpay_amount =(double)cmd.getParameter(8).getValue().GetAsCurrency();
			return_value.alipay_count =(int)cmd.getParameter(9).getValue().GetAsInt32();
			return_value.alipay_amount =(double)cmd.getParameter(10).getValue().GetAsCurrency();
			return_value.coupon_count =(int)cmd.getParameter(11).getValue().GetAsInt32();
			return_value.coupon_amount =(double)cmd.getParameter(12).getValue().GetAsCurrency();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_UserInfo's layout: shop_id goes in and a table comes back.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_UserInfo_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_Shop_UserInfo_Metadata()
		{
			if (TSM_Shop_UserInfo_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_UserInfo;
				localShop_UserInfo = new DSRESTParameterMetaData[2];
				localShop_UserInfo[0] = new DSRESTParameterMetaData("shop_id",DSRESTParamDirection.Input,26,"string");
				localShop_UserInfo[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_Shop_UserInfo_Metadata = localShop_UserInfo;
			}
			return	TSM_Shop_UserInfo_Metadata;
		}
		
		/**
		 * Returns the table produced by "TSM.Shop_UserInfo" for the given shop_id, read from the
		 * return slot at index 1 with GetAsTable.
		 */
		public	TDataSet Shop_UserInfo(String shop_id) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_UserInfo");
			cmd.prepare(get_TSM_Shop_UserInfo_Metadata());
			cmd.getParameter(0).getValue().SetAsString(shop_id);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(1).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_Member_List's layout, identical in shape to Shop_UserInfo's but kept in
		 * its own field.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_Member_List_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_Shop_Member_List_Metadata()
		{
			if (TSM_Shop_Member_List_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_Member_List;
				localShop_Member_List = new DSRESTParameterMetaData[2];
				localShop_Member_List[0] = new DSRESTParameterMetaData("shop_id",DSRESTParamDirection.Input,26,"string");
				localShop_Member_List[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_Shop_Member_List_Metadata = localShop_Member_List;
			}
			return	TSM_Shop_Member_List_Metadata;
		}
		
		/**
		 * Has the same call shape as Shop_UserInfo and differs only in the command text
		 * "TSM.Shop_Member_List", so each returns whatever table the server builds for that name.
		 */
		public	TDataSet Shop_Member_List(String shop_id) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_Member_List");
			cmd.prepare(get_TSM_Shop_Member_List_Metadata());
			cmd.getParameter(0).getValue().SetAsString(shop_id);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(1).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_Device_List's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_Device_List_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_Shop_Device_List_Metadata()
		{
			if (TSM_Shop_Device_List_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_Device_List;
				localShop_Device_List = new DSRESTParameterMetaData[2];
				localShop_Device_List[0] = new DSRESTParameterMetaData("shop_id",DSRESTParamDirection.Input,26,"string");
				localShop_Device_List[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_Shop_Device_List_Metadata = localShop_Device_List;
			}
			return	TSM_Shop_Device_List_Metadata;
		}
		
		/**
		 * Returns the table from "TSM.Shop_Device_List" for shop_id, taken from slot 1.
		 */
		public	TDataSet Shop_Device_List(String shop_id) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_Device_List");
			cmd.prepare(get_TSM_Shop_Device_List_Metadata());
			cmd.getParameter(0).getValue().SetAsString(shop_id);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(1).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_Device_Post's 22-slot layout, the largest in the class.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_Device_Post_Metadata;
		/**
		 * Slots 0 to 19 are inputs in the same order as Shop_Device_Post's parameters, slot 20 is
		 * the msg output and slot 21 the Integer result. The input types run string, string,
		 * Double, Double, string, then seven Currency, four Integer, two string and two Integer.
		 * The setters in Shop_Device_Post follow that run slot by slot.
		 */
		private	DSRESTParameterMetaData[] get_TSM_Shop_Device_Post_Metadata()
		{
			if (TSM_Shop_Device_Post_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_Device_Post;
				localShop_Device_Post = new DSRESTParameterMetaData[22];
				localShop_Device_Post[0] = new DSRESTParameterMetaData("device_id",DSRESTParamDirection.Input,26,"string");
				localShop_Device_Post[1] = new DSRESTParameterMetaData("name",DSRESTParamDirection.Input,26,"string");
				localShop_Device_Post[2] = new DSRESTParameterMetaData("lat",DSRESTParamDirection.Input,7,"Double");
				localShop_Device_Post[3] = new DSRESTParameterMetaData("lng",DSRESTParamDirection.Input,7,"Double");
				localShop_Device_Post[4] = new DSRESTParameterMetaData("addr",DSRESTParamDirection.Input,26,"string");
				localShop_Device_Post[5] = new DSRESTParameterMetaData("qx",DSRESTParamDirection.Input,25,"Currency");
				localShop_Device_Post[6] = new DSRESTParameterMetaData("pm",DSRESTParamDirection.Input,25,"Currency");
				localShop_Device_Post[7] = new DSRESTParameterMetaData("xc",DSRESTParamDirection.Input,25,"Currency");
				localShop_Device_Post[8] = new DSRESTParameterMetaData("xd",DSRESTParamDirection.Input,25,"Currency");
				localShop_Device_Post[9] = new DSRESTParameterMetaData("qs",DSRESTParamDirection.Input,25,"Currency");
				localShop_Device_Post[10] = new DSRESTParameterMetaData("def_money",DSRESTParamDirection.Input,25,"Currency");
				localShop_Device_Post[11] = new DSRESTParameterMetaData("warn_money",DSRESTParamDirection.Input,25,"Currency");
				localShop_Device_Post[12] = new DSRESTParameterMetaData("def_time",DSRESTParamDirection.Input,6,"Integer");
				localShop_Device_Post[13] = new DSRESTParameterMetaData("leave_time",DSRESTParamDirection.Input,6,"Integer");
				localShop_Device_Post[14] = new DSRESTParameterMetaData("pm_time",DSRESTParamDirection.Input,6,"Integer");
				localShop_Device_Post[15] = new DSRESTParameterMetaData("warn_time",DSRESTParamDirection.Input,6,"Integer");
				localShop_Device_Post[16] = new DSRESTParameterMetaData("lighton",DSRESTParamDirection.Input,26,"string");
				localShop_Device_Post[17] = new DSRESTParameterMetaData("lightoff",DSRESTParamDirection.Input,26,"string");
				localShop_Device_Post[18] = new DSRESTParameterMetaData("debug",DSRESTParamDirection.Input,6,"Integer");
				localShop_Device_Post[19] = new DSRESTParameterMetaData("state",DSRESTParamDirection.Input,6,"Integer");
				localShop_Device_Post[20] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localShop_Device_Post[21] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_Shop_Device_Post_Metadata = localShop_Device_Post;
			}
			return	TSM_Shop_Device_Post_Metadata;
		}
		
		/**
		 * Sends twenty values to "TSM.Shop_Device_Post" and returns its msg and integer result.
		 * Arguments map one to one onto slots 0 to 19 in declaration order, so adding or
		 * reordering a parameter means changing the metadata, the setter indices and every caller
		 * together.
		 */
		public	Shop_Device_PostReturns Shop_Device_Post(String device_id,String name,double lat,double lng,String addr,double qx,double pm,double xc,double xd,double qs,double def_money,double warn_money,int def_time,int leave_time,int pm_time,int warn_time,String lighton,String lightoff,int debug,int state) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_Device_Post");
			cmd.prepare(get_TSM_Shop_Device_Post_Metadata());
			cmd.getParameter(0).getValue().SetAsString(device_id);
			cmd.getParameter(1).getValue().SetAsString(name);
			// lat and lng go out as Double, not Currency.
			cmd.getParameter(2).getValue().SetAsDouble(lat);
			cmd.getParameter(3).getValue().SetAsDouble(lng);
			cmd.getParameter(4).getValue().SetAsString(addr);
			// Slots 5 to 11 are Currency slots, so the doubles for qx through warn_money are
			// written with SetAsCurrency to match.
			cmd.getParameter(5).getValue().SetAsCurrency(qx);
			cmd.getParameter(6).getValue().SetAsCurrency(pm);
			cmd.getParameter(7).getValue().SetAsCurrency(xc);
			cmd.getParameter(8).getValue().SetAsCurrency(xd);
			cmd.getParameter(9).getValue().SetAsCurrency(qs);
			cmd.getParameter(10).getValue().SetAsCurrency(def_money);
			cmd.getParameter(11).getValue().SetAsCurrency(warn_money);
			// Slots 12 to 15 hold the four Integer time values.
			cmd.getParameter(12).getValue().SetAsInt32(def_time);
			cmd.getParameter(13).getValue().SetAsInt32(leave_time);
			cmd.getParameter(14).getValue().SetAsInt32(pm_time);
			cmd.getParameter(15).getValue().SetAsInt32(warn_time);
			// lighton and lightoff are sent as strings, with no format applied here.
			cmd.getParameter(16).getValue().SetAsString(lighton);
			cmd.getParameter(17).getValue().SetAsString(lightoff);
			// debug and state are the Integer slots 18 and 19, the last inputs.
			cmd.getParameter(18).getValue().SetAsInt32(debug);
			cmd.getParameter(19).getValue().SetAsInt32(state);
			getConnection().execute(cmd);
			Shop_Device_PostReturns return_value =new Shop_Device_PostReturns();
			// msg and the result sit at 20 and 21, right after the last input.
			return_value.msg =(String)cmd.getParameter(20).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(21).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_Change's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_Change_Metadata;
		/**
		 * uid, oldpwd and newpwd are string inputs 0 to 2, msg is output 3 and the Integer result
		 * is slot 4. This is the same shape as Shop_Check's, so the two methods differ only in
		 * command text and the meaning of their arguments.
		 */
		private	DSRESTParameterMetaData[] get_TSM_Shop_Change_Metadata()
		{
			if (TSM_Shop_Change_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_Change;
				localShop_Change = new DSRESTParameterMetaData[5];
				localShop_Change[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localShop_Change[1] = new DSRESTParameterMetaData("oldpwd",DSRESTParamDirection.Input,26,"string");
				localShop_Change[2] = new DSRESTParameterMetaData("newpwd",DSRESTParamDirection.Input,26,"string");
				localShop_Change[3] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localShop_Change[4] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_Shop_Change_Metadata = localShop_Change;
			}
			return	TSM_Shop_Change_Metadata;
		}
		
		/**
		 * Calls "TSM.Shop_Change" with the three strings and returns msg and the integer result;
		 * the client does no check on newpwd.
		 */
		public	Shop_ChangeReturns Shop_Change(String uid,String oldpwd,String newpwd) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_Change");
			cmd.prepare(get_TSM_Shop_Change_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsString(oldpwd);
			cmd.getParameter(2).getValue().SetAsString(newpwd);
			getConnection().execute(cmd);
			Shop_ChangeReturns return_value =new Shop_ChangeReturns();
			return_value.msg =(String)cmd.getParameter(3).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(4).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_History's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_History_Metadata;
		/**
		 * Three string inputs (shop_id, begTime, endTime) sit at 0 to 2 and three TDataSet outputs
		 * at 3 to 5, with no ReturnValue entry.
		 */
		private	DSRESTParameterMetaData[] get_TSM_Shop_History_Metadata()
		{
			if (TSM_Shop_History_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_History;
				localShop_History = new DSRESTParameterMetaData[6];
				localShop_History[0] = new DSRESTParameterMetaData("shop_id",DSRESTParamDirection.Input,26,"string");
				localShop_History[1] = new DSRESTParameterMetaData("begTime",DSRESTParamDirection.Input,26,"string");
				localShop_History[2] = new DSRESTParameterMetaData("endTime",DSRESTParamDirection.Input,26,"string");
				localShop_History[3] = new DSRESTParameterMetaData("ds_group",DSRESTParamDirection.Output,23,"TDataSet");
				localShop_History[4] = new DSRESTParameterMetaData("ds_total",DSRESTParamDirection.Output,23,"TDataSet");
				localShop_History[5] = new DSRESTParameterMetaData("ds_items",DSRESTParamDirection.Output,23,"TDataSet");
				TSM_Shop_History_Metadata = localShop_History;
			}
			return	TSM_Shop_History_Metadata;
		}
		
		/**
		 * Calls "TSM.Shop_History" for one shop over a time range and returns the three tables in
		 * a Shop_HistoryReturns.
		 */
		public	Shop_HistoryReturns Shop_History(String shop_id,String begTime,String endTime) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_History");
			cmd.prepare(get_TSM_Shop_History_Metadata());
			cmd.getParameter(0).getValue().SetAsString(shop_id);
			// The range bounds are strings passed through unchanged; the caller supplies whatever
			// text form the server accepts.
			cmd.getParameter(1).getValue().SetAsString(begTime);
			cmd.getParameter(2).getValue().SetAsString(endTime);
			getConnection().execute(cmd);
			Shop_HistoryReturns return_value =new Shop_HistoryReturns();
			// Output tables are read with GetAsTable from slots 3, 4 and 5, in the same order as
			// the holder's fields.
			return_value.ds_group =(TDataSet)cmd.getParameter(3).getValue().GetAsTable();
			return_value.ds_total =(TDataSet)cmd.getParameter(4).getValue().GetAsTable();
			return_value.ds_items =(TDataSet)cmd.getParameter(5).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for Shop_Rechare's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_Shop_Rechare_Metadata;
		/**
		 * Five string inputs sit at 0 to 4, the Currency amount at 5, msg at 6 and the Integer
		 * result at 7.
		 */
		private	DSRESTParameterMetaData[] get_TSM_Shop_Rechare_Metadata()
		{
			if (TSM_Shop_Rechare_Metadata == null)
			{
				DSRESTParameterMetaData[] localShop_Rechare;
				localShop_Rechare = new DSRESTParameterMetaData[8];
				localShop_Rechare[0] = new DSRESTParameterMetaData("shop_id",DSRESTParamDirection.Input,26,"string");
				localShop_Rechare[1] = new DSRESTParameterMetaData("imei",DSRESTParamDirection.Input,26,"string");
				localShop_Rechare[2] = new DSRESTParameterMetaData("card_no",DSRESTParamDirection.Input,26,"string");
				localShop_Rechare[3] = new DSRESTParameterMetaData("mobile",DSRESTParamDirection.Input,26,"string");
				localShop_Rechare[4] = new DSRESTParameterMetaData("name",DSRESTParamDirection.Input,26,"string");
				localShop_Rechare[5] = new DSRESTParameterMetaData("amount",DSRESTParamDirection.Input,25,"Currency");
				localShop_Rechare[6] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localShop_Rechare[7] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_Shop_Rechare_Metadata = localShop_Rechare;
			}
			return	TSM_Shop_Rechare_Metadata;
		}
		
		/**
		 * Calls "TSM.Shop_Rechare" with shop, imei, card and member details plus an amount, and
		 * returns msg and the integer result.
		 */
		public	Shop_RechareReturns Shop_Rechare(String shop_id,String imei,String card_no,String mobile,String name,double amount) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.Shop_Rechare");
			cmd.prepare(get_TSM_Shop_Rechare_Metadata());
			cmd.getParameter(0).getValue().SetAsString(shop_id);
			cmd.getParameter(1).getValue().SetAsString(imei);
			cmd.getParameter(2).getValue().SetAsString(card_no);
			cmd.getParameter(3).getValue().SetAsString(mobile);
			cmd.getParameter(4).getValue().SetAsString(name);
			// amount is a double written into a Currency slot.
			cmd.getParameter(5).getValue().SetAsCurrency(amount);
			getConnection().execute(cmd);
			Shop_RechareReturns return_value =new Shop_RechareReturns();
			return_value.msg =(String)cmd.getParameter(6).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(7).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for SYS_Info's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_SYS_Info_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_SYS_Info_Metadata()
		{
			if (TSM_SYS_Info_Metadata == null)
			{
				DSRESTParameterMetaData[] localSYS_Info;
				localSYS_Info = new DSRESTParameterMetaData[2];
				localSYS_Info[0] = new DSRESTParameterMetaData("appcode",DSRESTParamDirection.Input,26,"string");
				localSYS_Info[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_SYS_Info_Metadata = localSYS_Info;
			}
			return	TSM_SYS_Info_Metadata;
		}
		
		/**
		 * Sends appcode to "TSM.SYS_Info" and returns the table from slot 1.
		 */
		public	TDataSet SYS_Info(String appcode) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.SYS_Info");
			cmd.prepare(get_TSM_SYS_Info_Metadata());
			cmd.getParameter(0).getValue().SetAsString(appcode);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(1).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Verify's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Verify_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_User_Verify_Metadata()
		{
			if (TSM_User_Verify_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Verify;
				localUser_Verify = new DSRESTParameterMetaData[2];
				localUser_Verify[0] = new DSRESTParameterMetaData("mobile",DSRESTParamDirection.Input,26,"string");
				localUser_Verify[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,4,"Boolean");
				TSM_User_Verify_Metadata = localUser_Verify;
			}
			return	TSM_User_Verify_Metadata;
		}
		
		/**
		 * Sends a mobile number to "TSM.User_Verify" and returns the Boolean from slot 1; the
		 * client neither formats nor checks the number.
		 */
		public	boolean User_Verify(String mobile) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Verify");
			cmd.prepare(get_TSM_User_Verify_Metadata());
			cmd.getParameter(0).getValue().SetAsString(mobile);
			getConnection().execute(cmd);
			boolean return_value =(boolean)cmd.getParameter(1).getValue().GetAsBoolean();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Register's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Register_Metadata;
		/**
		 * Three string inputs sit at 0 to 2, then the uid output at 3, the msg output at 4 and the
		 * Integer result at 5.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Register_Metadata()
		{
			if (TSM_User_Register_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Register;
				localUser_Register = new DSRESTParameterMetaData[6];
				localUser_Register[0] = new DSRESTParameterMetaData("mobile",DSRESTParamDirection.Input,26,"string");
				localUser_Register[1] = new DSRESTParameterMetaData("pwd",DSRESTParamDirection.Input,26,"string");
				localUser_Register[2] = new DSRESTParameterMetaData("verify",DSRESTParamDirection.Input,26,"string");
				localUser_Register[3] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Output,26,"string");
				localUser_Register[4] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localUser_Register[5] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_User_Register_Metadata = localUser_Register;
			}
			return	TSM_User_Register_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Register" with mobile, pwd and verify and returns uid, msg and the
		 * integer result together.
		 */
		public	User_RegisterReturns User_Register(String mobile,String pwd,String verify) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Register");
			cmd.prepare(get_TSM_User_Register_Metadata());
			cmd.getParameter(0).getValue().SetAsString(mobile);
			cmd.getParameter(1).getValue().SetAsString(pwd);
			cmd.getParameter(2).getValue().SetAsString(verify);
			getConnection().execute(cmd);
			User_RegisterReturns return_value =new User_RegisterReturns();
			// uid is read whether or not the call succeeded by the server's measure; which
			// returnValue makes it usable is left to the caller.
			return_value.uid =(String)cmd.getParameter(3).getValue().GetAsString();
			return_value.msg =(String)cmd.getParameter(4).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(5).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Login's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Login_Metadata;
		/**
		 * mobile and pwd inputs sit at 0 and 1, uid and msg outputs at 2 and 3, and the Integer
		 * result at 4.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Login_Metadata()
		{
			if (TSM_User_Login_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Login;
				localUser_Login = new DSRESTParameterMetaData[5];
				localUser_Login[0] = new DSRESTParameterMetaData("mobile",DSRESTParamDirection.Input,26,"string");
				localUser_Login[1] = new DSRESTParameterMetaData("pwd",DSRESTParamDirection.Input,26,"string");
				localUser_Login[2] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Output,26,"string");
				localUser_Login[3] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localUser_Login[4] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_User_Login_Metadata = localUser_Login;
			}
			return	TSM_User_Login_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Login" and returns uid, msg and the integer result in a
		 * User_LoginReturns.
		 */
		public	User_LoginReturns User_Login(String mobile,String pwd) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Login");
			cmd.prepare(get_TSM_User_Login_Metadata());
			cmd.getParameter(0).getValue().SetAsString(mobile);
			cmd.getParameter(1).getValue().SetAsString(pwd);
			getConnection().execute(cmd);
			User_LoginReturns return_value =new User_LoginReturns();
			return_value.uid =(String)cmd.getParameter(2).getValue().GetAsString();
			return_value.msg =(String)cmd.getParameter(3).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(4).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Info's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Info_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_User_Info_Metadata()
		{
			if (TSM_User_Info_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Info;
				localUser_Info = new DSRESTParameterMetaData[2];
				localUser_Info[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Info[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_Info_Metadata = localUser_Info;
			}
			return	TSM_User_Info_Metadata;
		}
		
		/**
		 * Sends uid to "TSM.User_Info" and returns the table from slot 1.
		 */
		public	TDataSet User_Info(String uid) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Info");
			cmd.prepare(get_TSM_User_Info_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(1).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Info_Post's nine-slot layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Info_Post_Metadata;
		/**
		 * Seven string inputs sit at 0 to 6, the msg output at 7 and the Integer result at 8.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Info_Post_Metadata()
		{
			if (TSM_User_Info_Post_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Info_Post;
				localUser_Info_Post = new DSRESTParameterMetaData[9];
				localUser_Info_Post[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Info_Post[1] = new DSRESTParameterMetaData("name",DSRESTParamDirection.Input,26,"string");
				localUser_Info_Post[2] = new DSRESTParameterMetaData("prov",DSRESTParamDirection.Input,26,"string");
				localUser_Info_Post[3] = new DSRESTParameterMetaData("city",DSRESTParamDirection.Input,26,"string");
				localUser_Info_Post[4] = new DSRESTParameterMetaData("area",DSRESTParamDirection.Input,26,"string");
				localUser_Info_Post[5] = new DSRESTParameterMetaData("carno",DSRESTParamDirection.Input,26,"string");
				localUser_Info_Post[6] = new DSRESTParameterMetaData("devno",DSRESTParamDirection.Input,26,"string");
				localUser_Info_Post[7] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localUser_Info_Post[8] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_User_Info_Post_Metadata = localUser_Info_Post;
			}
			return	TSM_User_Info_Post_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Info_Post" with uid and six further strings, all sent as text, and
		 * returns msg and the integer result.
		 */
		public	User_Info_PostReturns User_Info_Post(String uid,String name,String prov,String city,String area,String carno,String devno) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Info_Post");
			cmd.prepare(get_TSM_User_Info_Post_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsString(name);
			cmd.getParameter(2).getValue().SetAsString(prov);
			cmd.getParameter(3).getValue().SetAsString(city);
			cmd.getParameter(4).getValue().SetAsString(area);
			cmd.getParameter(5).getValue().SetAsString(carno);
			cmd.getParameter(6).getValue().SetAsString(devno);
			getConnection().execute(cmd);
			User_Info_PostReturns return_value =new User_Info_PostReturns();
			return_value.msg =(String)cmd.getParameter(7).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(8).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_History's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_History_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_User_History_Metadata()
		{
			if (TSM_User_History_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_History;
				localUser_History = new DSRESTParameterMetaData[2];
				localUser_History[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_History[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_History_Metadata = localUser_History;
			}
			return	TSM_User_History_Metadata;
		}
		
		/**
		 * Sends uid to "TSM.User_History" and returns the table from slot 1.
		 */
		public	TDataSet User_History(String uid) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_History");
			cmd.prepare(get_TSM_User_History_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(1).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Scan's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Scan_Metadata;
		/**
		 * uid and qrcode inputs sit at 0 and 1, a Currency output at 2, an Integer output at 3 and
		 * a TDataSet return at 4. This is the only layout here that mixes scalar outputs with a
		 * table return.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Scan_Metadata()
		{
			if (TSM_User_Scan_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Scan;
				localUser_Scan = new DSRESTParameterMetaData[5];
				localUser_Scan[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Scan[1] = new DSRESTParameterMetaData("qrcode",DSRESTParamDirection.Input,26,"string");
				localUser_Scan[2] = new DSRESTParameterMetaData("card",DSRESTParamDirection.Output,25,"Currency");
				localUser_Scan[3] = new DSRESTParameterMetaData("ticket",DSRESTParamDirection.Output,6,"Integer");
				localUser_Scan[4] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_Scan_Metadata = localUser_Scan;
			}
			return	TSM_User_Scan_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Scan" and gathers both scalar outputs and the returned table in one
		 * User_ScanReturns.
		 */
		public	User_ScanReturns User_Scan(String uid,String qrcode) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Scan");
			cmd.prepare(get_TSM_User_Scan_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsString(qrcode);
			getConnection().execute(cmd);
			User_ScanReturns return_value =new User_ScanReturns();
			// Slot 2 is Currency and is read back as a double; slot 3 is Integer.
			return_value.card =(double)cmd.getParameter(2).getValue().GetAsCurrency();
			return_value.ticket =(int)cmd.getParameter(3).getValue().GetAsInt32();
			// The table sits in the return slot, last at index 4.
			return_value.returnValue =(TDataSet)cmd.getParameter(4).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Device's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Device_Metadata;
		/**
		 * province and city strings sit at 0 and 1, lat and lng Doubles at 2 and 3, and the table
		 * return at 4; no uid is sent.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Device_Metadata()
		{
			if (TSM_User_Device_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Device;
				localUser_Device = new DSRESTParameterMetaData[5];
				localUser_Device[0] = new DSRESTParameterMetaData("province",DSRESTParamDirection.Input,26,"string");
				localUser_Device[1] = new DSRESTParameterMetaData("city",DSRESTParamDirection.Input,26,"string");
				localUser_Device[2] = new DSRESTParameterMetaData("lat",DSRESTParamDirection.Input,7,"Double");
				localUser_Device[3] = new DSRESTParameterMetaData("lng",DSRESTParamDirection.Input,7,"Double");
				localUser_Device[4] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_Device_Metadata = localUser_Device;
			}
			return	TSM_User_Device_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Device" with location data and returns the table from slot 4.
		 */
		public	TDataSet User_Device(String province,String city,double lat,double lng) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Device");
			cmd.prepare(get_TSM_User_Device_Metadata());
			cmd.getParameter(0).getValue().SetAsString(province);
			cmd.getParameter(1).getValue().SetAsString(city);
			cmd.getParameter(2).getValue().SetAsDouble(lat);
			cmd.getParameter(3).getValue().SetAsDouble(lng);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(4).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Activity's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Activity_Metadata;
		/**
		 * Same as User_Device's layout with uid added first, which moves province, city, lat and
		 * lng to slots 1 to 4 and the return slot to 5.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Activity_Metadata()
		{
			if (TSM_User_Activity_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Activity;
				localUser_Activity = new DSRESTParameterMetaData[6];
				localUser_Activity[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Activity[1] = new DSRESTParameterMetaData("province",DSRESTParamDirection.Input,26,"string");
				localUser_Activity[2] = new DSRESTParameterMetaData("city",DSRESTParamDirection.Input,26,"string");
				localUser_Activity[3] = new DSRESTParameterMetaData("lat",DSRESTParamDirection.Input,7,"Double");
				localUser_Activity[4] = new DSRESTParameterMetaData("lng",DSRESTParamDirection.Input,7,"Double");
				localUser_Activity[5] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_Activity_Metadata = localUser_Activity;
			}
			return	TSM_User_Activity_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Activity" with uid and location and returns the table from slot 5.
		 */
		public	TDataSet User_Activity(String uid,String province,String city,double lat,double lng) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Activity");
			cmd.prepare(get_TSM_User_Activity_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsString(province);
			cmd.getParameter(2).getValue().SetAsString(city);
			cmd.getParameter(3).getValue().SetAsDouble(lat);
			cmd.getParameter(4).getValue().SetAsDouble(lng);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(5).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Ticket's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Ticket_Metadata;
		/**
		 * The uid string sits at 0, the state Integer at 1 and the table return at 2.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Ticket_Metadata()
		{
			if (TSM_User_Ticket_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Ticket;
				localUser_Ticket = new DSRESTParameterMetaData[3];
				localUser_Ticket[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Ticket[1] = new DSRESTParameterMetaData("state",DSRESTParamDirection.Input,6,"Integer");
				localUser_Ticket[2] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_Ticket_Metadata = localUser_Ticket;
			}
			return	TSM_User_Ticket_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Ticket" with uid and an integer state and returns the table from slot 2;
		 * state is passed through as given.
		 */
		public	TDataSet User_Ticket(String uid,int state) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Ticket");
			cmd.prepare(get_TSM_User_Ticket_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsInt32(state);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(2).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Ticket_List's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Ticket_List_Metadata;
		/**
		 * device_id comes before uid here, so uid is at slot 1 rather than slot 0 as in
		 * User_Ticket. The setter indices in User_Ticket_List follow this order.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Ticket_List_Metadata()
		{
			if (TSM_User_Ticket_List_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Ticket_List;
				localUser_Ticket_List = new DSRESTParameterMetaData[3];
				localUser_Ticket_List[0] = new DSRESTParameterMetaData("device_id",DSRESTParamDirection.Input,26,"string");
				localUser_Ticket_List[1] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Ticket_List[2] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_Ticket_List_Metadata = localUser_Ticket_List;
			}
			return	TSM_User_Ticket_List_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Ticket_List" with device_id and uid and returns the table from slot 2.
		 */
		public	TDataSet User_Ticket_List(String device_id,String uid) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Ticket_List");
			cmd.prepare(get_TSM_User_Ticket_List_Metadata());
			cmd.getParameter(0).getValue().SetAsString(device_id);
			cmd.getParameter(1).getValue().SetAsString(uid);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(2).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Message's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Message_Metadata;
		private	DSRESTParameterMetaData[] get_TSM_User_Message_Metadata()
		{
			if (TSM_User_Message_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Message;
				localUser_Message = new DSRESTParameterMetaData[2];
				localUser_Message[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Message[1] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,23,"TDataSet");
				TSM_User_Message_Metadata = localUser_Message;
			}
			return	TSM_User_Message_Metadata;
		}
		
		/**
		 * Sends uid to "TSM.User_Message" and returns the table from slot 1.
		 */
		public	TDataSet User_Message(String uid) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Message");
			cmd.prepare(get_TSM_User_Message_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			getConnection().execute(cmd);
			TDataSet return_value =(TDataSet)cmd.getParameter(1).getValue().GetAsTable();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Suggust's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Suggust_Metadata;
		/**
		 * Here msg is an Input the caller supplies, unlike the other layouts, where msg is an
		 * Output the server fills. The Boolean return is at 2.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Suggust_Metadata()
		{
			if (TSM_User_Suggust_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Suggust;
				localUser_Suggust = new DSRESTParameterMetaData[3];
				localUser_Suggust[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Suggust[1] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Input,26,"string");
				localUser_Suggust[2] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,4,"Boolean");
				TSM_User_Suggust_Metadata = localUser_Suggust;
			}
			return	TSM_User_Suggust_Metadata;
		}
		
		/**
		 * Sends uid and the msg text to "TSM.User_Suggust" and returns the Boolean from slot 2.
		 */
		public	boolean User_Suggust(String uid,String msg) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Suggust");
			cmd.prepare(get_TSM_User_Suggust_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsString(msg);
			getConnection().execute(cmd);
			boolean return_value =(boolean)cmd.getParameter(2).getValue().GetAsBoolean();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Ticket_Create's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Ticket_Create_Metadata;
		/**
		 * uid and qrcode inputs sit at 0 and 1, the msg output at 2 and the Integer result at 3.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Ticket_Create_Metadata()
		{
			if (TSM_User_Ticket_Create_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Ticket_Create;
				localUser_Ticket_Create = new DSRESTParameterMetaData[4];
				localUser_Ticket_Create[0] = new DSRESTParameterMetaData("uid",DSRESTParamDirection.Input,26,"string");
				localUser_Ticket_Create[1] = new DSRESTParameterMetaData("qrcode",DSRESTParamDirection.Input,26,"string");
				localUser_Ticket_Create[2] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localUser_Ticket_Create[3] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_User_Ticket_Create_Metadata = localUser_Ticket_Create;
			}
			return	TSM_User_Ticket_Create_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Ticket_Create" with uid and qrcode and returns msg and the integer
		 * result.
		 */
		public	User_Ticket_CreateReturns User_Ticket_Create(String uid,String qrcode) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Ticket_Create");
			cmd.prepare(get_TSM_User_Ticket_Create_Metadata());
			cmd.getParameter(0).getValue().SetAsString(uid);
			cmd.getParameter(1).getValue().SetAsString(qrcode);
			getConnection().execute(cmd);
			User_Ticket_CreateReturns return_value =new User_Ticket_CreateReturns();
			return_value.msg =(String)cmd.getParameter(2).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(3).getValue().GetAsInt32();			
			return	return_value;
		}
		
		
		/**
		 * Cache for User_Payment's layout.
		 */
		private	DSRESTParameterMetaData[] TSM_User_Payment_Metadata;
		/**
		 * Three string inputs sit at 0 to 2, a Currency amount at 3, an Integer pay_type at 4, the
		 * msg output at 5 and the Integer result at 6.
		 */
		private	DSRESTParameterMetaData[] get_TSM_User_Payment_Metadata()
		{
			if (TSM_User_Payment_Metadata == null)
			{
				DSRESTParameterMetaData[] localUser_Payment;
				localUser_Payment = new DSRESTParameterMetaData[7];
				localUser_Payment[0] = new DSRESTParameterMetaData("device_id",DSRESTParamDirection.Input,26,"string");
				localUser_Payment[1] = new DSRESTParameterMetaData("member_id",DSRESTParamDirection.Input,26,"string");
				localUser_Payment[2] = new DSRESTParameterMetaData("ticket_id",DSRESTParamDirection.Input,26,"string");
				localUser_Payment[3] = new DSRESTParameterMetaData("amount",DSRESTParamDirection.Input,25,"Currency");
				localUser_Payment[4] = new DSRESTParameterMetaData("pay_type",DSRESTParamDirection.Input,6,"Integer");
				localUser_Payment[5] = new DSRESTParameterMetaData("msg",DSRESTParamDirection.Output,26,"string");
				localUser_Payment[6] = new DSRESTParameterMetaData("",DSRESTParamDirection.ReturnValue,6,"Integer");
				TSM_User_Payment_Metadata = localUser_Payment;
			}
			return	TSM_User_Payment_Metadata;
		}
		
		/**
		 * Calls "TSM.User_Payment" for a device, member and ticket with an amount and payment
		 * type, and returns msg and the integer result; pay_type is passed through as given.
		 */
		public	User_PaymentReturns User_Payment(String device_id,String member_id,String ticket_id,double amount,int pay_type) throws DBXException
		{
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TSM.User_Payment");
			cmd.prepare(get_TSM_User_Payment_Metadata());
			cmd.getParameter(0).getValue().SetAsString(device_id);
			cmd.getParameter(1).getValue().SetAsString(member_id);
			cmd.getParameter(2).getValue().SetAsString(ticket_id);
			// amount is a double written into the Currency slot at 3, and pay_type goes into the
			// Int32 slot at 4.
			cmd.getParameter(3).getValue().SetAsCurrency(amount);
			cmd.getParameter(4).getValue().SetAsInt32(pay_type);
			getConnection().execute(cmd);
			User_PaymentReturns return_value =new User_PaymentReturns();
			return_value.msg =(String)cmd.getParameter(5).getValue().GetAsString();
			return_value.returnValue =(int)cmd.getParameter(6).getValue().GetAsInt32();			
			return	return_value;
		}
		
	}
}
