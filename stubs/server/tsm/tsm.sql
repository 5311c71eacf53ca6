-- Schema and seed of the TSM server stand-in (TSMServer.java). Passwords are kept as the MD5 that
-- the apps send; the members' and the shops' password here is 123456.
CREATE TABLE share_text(talk_title VARCHAR, talk_content VARCHAR, talk_url VARCHAR,
	frends_title VARCHAR, frends_content VARCHAR, frends_url VARCHAR);
CREATE TABLE sys_info(appcode VARCHAR PRIMARY KEY, version_code INT, version_name VARCHAR, url VARCHAR, note VARCHAR);
CREATE TABLE shop(shop_id VARCHAR PRIMARY KEY, pwd VARCHAR, name VARCHAR, mobile VARCHAR, address VARCHAR, imei VARCHAR DEFAULT '');
CREATE SEQUENCE member_seq START WITH 1001;
CREATE TABLE member(member_id VARCHAR PRIMARY KEY, mobile VARCHAR UNIQUE, pwd VARCHAR, name VARCHAR DEFAULT '',
	card_no VARCHAR DEFAULT '', score INT DEFAULT 0, amount DECIMAL(10,2) DEFAULT 0, province VARCHAR DEFAULT '',
	city VARCHAR DEFAULT '', area VARCHAR DEFAULT '', carno VARCHAR DEFAULT '', devno VARCHAR DEFAULT '',
	reg_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE device(device_id VARCHAR PRIMARY KEY, shop_id VARCHAR, name VARCHAR, address VARCHAR, province VARCHAR,
	city VARCHAR, lat DOUBLE, lng DOUBLE, qx DECIMAL(10,2), pm DECIMAL(10,2), xc DECIMAL(10,2), xd DECIMAL(10,2),
	qs DECIMAL(10,2), def_money DECIMAL(10,2), warn_money DECIMAL(10,2), def_time INT, leave_time INT, pm_time INT,
	warn_time INT, lighton VARCHAR, lightoff VARCHAR, debug INT, state INT);
CREATE TABLE activity(qrcode VARCHAR PRIMARY KEY, shop_id VARCHAR, type INT, support VARCHAR, imageurl VARCHAR,
	url VARCHAR, remark VARCHAR, province VARCHAR, city VARCHAR, start_time DATE, stop_time DATE);
CREATE SEQUENCE ticket_seq START WITH 1001;
CREATE TABLE ticket(ticket_id VARCHAR PRIMARY KEY, qrcode VARCHAR, member_id VARCHAR, state INT DEFAULT 0,
	start_time DATE, stop_time DATE);
CREATE TABLE wash(bill_id INT AUTO_INCREMENT PRIMARY KEY, device_id VARCHAR, shop_id VARCHAR, member_id VARCHAR,
	pay_type INT, amount DECIMAL(10,2), pay_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE recharge(id INT AUTO_INCREMENT PRIMARY KEY, shop_id VARCHAR, member_id VARCHAR, imei VARCHAR,
	amount DECIMAL(10,2), pay_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE verify(mobile VARCHAR PRIMARY KEY, code VARCHAR);
CREATE TABLE message(member_id VARCHAR, msg_time TIMESTAMP, title VARCHAR, content VARCHAR);
CREATE TABLE suggest(member_id VARCHAR, msg VARCHAR, msg_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE push(device_id VARCHAR, command VARCHAR, state BOOLEAN, push_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

INSERT INTO share_text VALUES('洗车不要钱了！', '我在爱车云洗车免费洗了车，好事一起分享！', 'http://share.example/icar.html',
	'今天我在这里免费洗车了，好事大家一起分享！', '爱车云洗车，扫码即洗', 'http://share.example/icar.html');
INSERT INTO sys_info VALUES('icar', 2, '1.1', 'http://download.example/icar-1.1.apk', '新增洗车券活动，修复已知问题');
INSERT INTO shop VALUES('S001', 'e10adc3949ba59abbe56e057f20f883e', '蓝天洗车行', '13900000001', '杭州市西湖区文三路100号', ''),
	('S002', 'e10adc3949ba59abbe56e057f20f883e', '绿洲洗车', '13900000002', '上海市静安区南京西路200号', '');
INSERT INTO member(member_id, mobile, pwd, name, card_no, score, amount, province, city, area, carno, reg_time) VALUES
	('M0001', '13800000001', 'e10adc3949ba59abbe56e057f20f883e', '张三', 'C0001', 120, 25.00, '浙江省', '杭州市', '西湖区', '浙A12345', DATEADD('DAY', -90, CURRENT_TIMESTAMP)),
	('M0002', '13800000002', 'e10adc3949ba59abbe56e057f20f883e', '', '', 0, 0, '', '', '', '', DATEADD('DAY', -7, CURRENT_TIMESTAMP));
INSERT INTO device VALUES
	('ICAR000000000001', 'S001', '文三路洗车点', '杭州市西湖区文三路100号', '浙江省', '杭州市', 30.2770, 120.1330,
		1, 1, 1, 1, 1, 10.00, 2.00, 600, 120, 60, 60, '18:00', '06:00', 0, 1),
	('ICAR000000000002', 'S001', '体育场路洗车点', '杭州市下城区体育场路50号', '浙江省', '杭州市', 30.2790, 120.1690,
		1, 1, 1, 1, 1, 15.00, 2.00, 900, 120, 60, 60, '18:00', '06:00', 0, 1),
	('ICAR000000000003', 'S002', '南京西路洗车点', '上海市静安区南京西路200号', '上海市', '上海市', 31.2290, 121.4550,
		1, 1, 1, 1, 1, 12.00, 2.00, 600, 120, 60, 60, '18:00', '06:00', 0, 1);
INSERT INTO activity VALUES
	('A001', 'S001', 1, '蓝天洗车行', 'http://share.example/a1.png', 'http://share.example/a1.html', '免费洗车一次', '浙江省', '杭州市', DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', 60, CURRENT_DATE)),
	('A002', 'S001', 2, '蓝天洗车行', 'http://share.example/a2.png', 'http://share.example/a2.html', '新用户专享', '浙江省', '杭州市', DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', 60, CURRENT_DATE)),
	('A003', 'S001', 3, '文三路商户联盟', 'http://share.example/a3.png', 'http://share.example/a3.html', '周末洗车', '浙江省', '杭州市', DATEADD('DAY', -10, CURRENT_DATE), DATEADD('DAY', 30, CURRENT_DATE)),
	('A004', 'S002', 5, '绿洲洗车', 'http://share.example/a4.png', 'http://share.example/a4.html', '开业酬宾', '上海市', '上海市', DATEADD('DAY', -5, CURRENT_DATE), DATEADD('DAY', 30, CURRENT_DATE)),
	('A005', 'S001', 4, '蓝天洗车行', 'http://share.example/a5.png', 'http://share.example/a5.html', '国庆活动', '浙江省', '杭州市', DATEADD('DAY', -60, CURRENT_DATE), DATEADD('DAY', -1, CURRENT_DATE));
INSERT INTO ticket VALUES
	('T0001', 'A001', 'M0001', 0, DATEADD('DAY', -20, CURRENT_DATE), DATEADD('DAY', 60, CURRENT_DATE)),
	('T0002', 'A003', 'M0001', 0, DATEADD('DAY', -5, CURRENT_DATE), DATEADD('DAY', 30, CURRENT_DATE)),
	('T0003', 'A002', 'M0001', 1, DATEADD('DAY', -20, CURRENT_DATE), DATEADD('DAY', 60, CURRENT_DATE)),
	('T0004', 'A004', 'M0001', 0, DATEADD('DAY', -2, CURRENT_DATE), DATEADD('DAY', 30, CURRENT_DATE));
INSERT INTO wash(device_id, shop_id, member_id, pay_type, amount, pay_time) VALUES
	('ICAR000000000002', 'S001', 'M0001', 2, 15.00, DATEADD('DAY', -20, CURRENT_TIMESTAMP)),
	('ICAR000000000003', 'S002', 'M0001', 4, 12.00, DATEADD('DAY', -9, CURRENT_TIMESTAMP)),
	('ICAR000000000001', 'S001', 'M0001', 5, 10.00, DATEADD('DAY', -3, CURRENT_TIMESTAMP)),
	('ICAR000000000001', 'S001', NULL, 1, 10.00, CURRENT_TIMESTAMP);
INSERT INTO recharge(shop_id, member_id, imei, amount, pay_time) VALUES('S001', 'M0001', '', 50.00, DATEADD('DAY', -30, CURRENT_TIMESTAMP));
INSERT INTO message VALUES('M0001', DATEADD('DAY', -3, CURRENT_TIMESTAMP), '洗车成功', '您在文三路洗车点使用洗车券洗车一次');
