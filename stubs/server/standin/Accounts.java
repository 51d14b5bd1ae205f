/*
 * Stand-in's CTWebService.asmx (see StandIn.java): users and members, verification codes, company info,
 * red packets, referrals, withdrawals, messages and feedback, kept in memory.
 */
package standin;

import static standin.StandIn.answer;
import static standin.StandIn.money;
import static standin.StandIn.now;
import static standin.StandIn.number;
import static standin.StandIn.record;
import static standin.StandIn.s;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Accounts {

	static final String WS = "CTWebService.asmx";
	static final String[] USER_KEYS = {"ID", "UserName", "UserType", "CreateTime", "UpdateTime"};
	static final String[] MEMBER_KEYS = {"SerialNumber", "FullName", "Tel", "Company", "Position", "Address", "NearMall"};

	final StandIn standIn;
	final List<JsonObject> users = new ArrayList<>();
	final List<JsonObject> members = new ArrayList<>();
	final Map<String, String> codes = new HashMap<>();
	final List<JsonObject> messages = new ArrayList<>();
	final List<JsonObject> redPackets = new ArrayList<>();
	final List<JsonObject> withdrawals = new ArrayList<>();
	final List<JsonObject> feedback = new ArrayList<>();
	private final Random random = new Random();

	Accounts(StandIn standIn) {
		this.standIn = standIn;
		for (JsonObject courier : StandIn.rows(standIn.seed.getAsJsonArray("couriers"))) {
			JsonObject user = addUser(s(courier, "UserName"), s(courier, "Password"), "3", null);
			user.addProperty("BranchCode", s(courier, "BranchCode"));
			member(s(user, "ID")).addProperty("FullName", s(courier, "FullName"));
		}
		standIn.on(WS, "GetValidaterMessage", this::validaterMessage);
		standIn.on(WS, "RegisterUser", this::register);
		standIn.on(WS, "UserLogin", this::login);
		standIn.on(WS, "GetUserInfo", this::userInfo);
		standIn.on(WS, "UpdateUserInfoByUserPhone", this::updatePassword);
		standIn.on(WS, "UpdateMemberInfo", this::updateMember);
		standIn.on(WS, "GetCompanyInfo", this::companyInfo);
		standIn.on(WS, "GetMyRedcrossInfo", this::redcross);
		standIn.on(WS, "GetMyRedcrossDetailInfo", r -> answer(true, "", r.page(newestFirst(of(redPackets, "Userid", r.p("userid"))))));
		standIn.on(WS, "GetIntroductionUserList", this::introduced);
		standIn.on(WS, "GetNotifimessagesInfoList", this::messages);
		standIn.on(WS, "GetMyResults", this::results);
		standIn.on(WS, "SumbitFackBaicInfo", this::feedback);
		standIn.on(WS, "SumbitWithDrawlApplyInfo", this::withdraw);
		standIn.on(WS, "GetWithDrawlApplyInfoList", r -> answer(true, "", r.page(newestFirst(of(withdrawals, "Userid", r.p("userid"))))));
	}

	/** MD5 hex of a plain password; a value that already is 32 hex digits is taken as hashed. */
	static String hashed(String password) {
		if (password.matches("[0-9a-fA-F]{32}")) {
			return password.toLowerCase();
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<JsonObject> of(List<JsonObject> rows, String key, String value) {
		return rows.stream().filter(row -> s(row, key).equals(value)).collect(Collectors.toList());
	}

	static List<JsonObject> newestFirst(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject row) -> number(s(row, "ID"))).reversed());
		return rows;
	}

	JsonObject user(String key, String value) {
		return value.isEmpty() ? null : users.stream().filter(user -> s(user, key).equals(value)).findFirst().orElse(null);
	}

	JsonObject member(String userid) {
		return members.stream().filter(member -> s(member, "Userid").equals(userid)).findFirst().orElse(null);
	}

	static JsonObject view(JsonObject row, String... keys) {
		JsonObject view = new JsonObject();
		for (String key : keys) {
			view.add(key, row.get(key));
		}
		return view;
	}

	private JsonObject addUser(String phone, String password, String type, JsonObject referrer) {
		String id = String.valueOf(standIn.nextId()), time = now();
		JsonObject user = record("ID", id, "UserName", phone, "UserType", type, "CreateTime", time, "UpdateTime", time,
				"Password", hashed(password), "ReferralUserid", referrer == null ? "" : s(referrer, "ID"));
		users.add(user);
		JsonObject member = record("SerialNumber", "M" + id, "FullName", "", "Tel", phone, "Company", "", "Position", "",
				"Address", "", "NearMall", "", "Userid", id, "Static", "0", "ReferralUserid", s(user, "ReferralUserid"),
				"ReferralsUserName", referrer == null ? "" : s(referrer, "UserName"), "CreateTime", time, "UpDateTime", time);
		member.addProperty("ID", standIn.nextId());
		member.addProperty("MemberType", 0);
		members.add(member);
		return user;
	}

	void message(String userid, String type, String text) {
		if (!userid.isEmpty() && user("ID", userid) != null) {
			String time = now();
			messages.add(record("ID", String.valueOf(standIn.nextId()), "Userid", userid, "MessageType", type,
					"MessContext", text, "Static", "0", "CreateTime", time, "UpDateTime", time));
		}
	}

	/** Credits the referrer of a customer whose order was completed, with a type 3 message. */
	void rewardReferrer(String customerId, String orderId, String orderCode) {
		JsonObject customer = user("ID", customerId);
		if (customer == null || s(customer, "ReferralUserid").isEmpty()) {
			return;
		}
		String referrer = s(customer, "ReferralUserid");
		String amount = money(standIn.seed.get("referralReward").getAsDouble());
		String text = "您推荐的用户" + s(customer, "UserName") + "的运单" + orderCode + "已完成，我的红包增加" + amount + "元";
		redPackets.add(record("ID", String.valueOf(standIn.nextId()), "OrderID", orderId, "Userid", referrer,
				"RedAccount", amount, "ReFreUserid", customerId, "MessageTxt", text, "CreateTime", now()));
		message(referrer, "3", text);
	}

	double balance(String userid) {
		double credited = of(redPackets, "Userid", userid).stream().mapToDouble(row -> number(s(row, "RedAccount"))).sum();
		double withdrawn = of(withdrawals, "Userid", userid).stream().filter(row -> !"2".equals(s(row, "Static")))
				.mapToDouble(row -> number(s(row, "ApplyAccount"))).sum();
		return credited - withdrawn;
	}

	private Object validaterMessage(StandIn.Req r) {
		String phone = r.p("phone");
		if (!phone.matches("1[3-9]\\d{9}")) {
			return answer(false, "手机号码有误", "");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("stand-in: verification code for " + phone + " is " + code);
		return answer(true, "验证码已发送", code);
	}

	private Object register(StandIn.Req r) {
		String phone = r.p("username");
		if (phone.isEmpty() || r.p("password").isEmpty()) {
			return answer(false, "请输入手机号和密码", new JsonObject());
		}
		if (user("UserName", phone) != null) {
			return answer(false, "该手机号已注册", new JsonObject());
		}
		JsonObject user = addUser(phone, r.p("password"), "1", user("UserName", r.p("referphone")));
		return answer(true, "注册成功", view(user, USER_KEYS));
	}

	private Object login(StandIn.Req r) {
		JsonObject user = user("UserName", r.p("username"));
		if (user == null || !s(user, "Password").equals(hashed(r.p("password")))) {
			return answer(false, "用户名或密码错误", new JsonObject());
		}
		return answer(true, "登录成功", view(user, USER_KEYS));
	}

	private Object userInfo(StandIn.Req r) {
		JsonObject user = user("ID", r.p("userid"));
		JsonObject data = new JsonObject();
		if (user == null) {
			return answer(false, "用户不存在", data);
		}
		data.add("UserInfo", view(user, USER_KEYS));
		data.add("MemberInfo", member(s(user, "ID")));
		return answer(true, "", data);
	}

	private Object updatePassword(StandIn.Req r) {
		JsonObject user = user("UserName", r.p("username"));
		if (user == null || r.p("password").isEmpty()) {
			return answer(false, "该手机号未注册", "");
		}
		user.addProperty("Password", hashed(r.p("password")));
		user.addProperty("UpdateTime", now());
		return answer(true, "密码已修改", "");
	}

	private Object updateMember(StandIn.Req r) {
		JsonObject sent = r.body("memberinfo");
		JsonObject member = members.stream().filter(row -> s(row, "ID").equals(s(sent, "ID"))).findFirst()
				.orElse(member(s(sent, "Userid")));
		if (member == null) {
			return answer(false, "会员不存在", "");
		}
		for (String key : MEMBER_KEYS) {
			if (sent.has(key)) {
				member.addProperty(key, s(sent, key));
			}
		}
		member.addProperty("UpDateTime", now());
		return answer(true, "保存成功", "");
	}

	private Object companyInfo(StandIn.Req r) {
		JsonObject company = standIn.seed.getAsJsonObject("company").deepCopy();
		List<String> urls = new ArrayList<>();
		for (JsonObject banner : StandIn.rows(company.getAsJsonArray("banners"))) {
			urls.add(standIn.solidPng(s(banner, "file"), s(banner, "rgb"), r.files));
		}
		company.remove("banners");
		company.addProperty("LogoPicUrl", String.join(";", urls));
		company.addProperty("AppDownUrl", r.files + s(company, "AppDownUrl"));
		return answer(true, "", company);
	}

	private Object redcross(StandIn.Req r) {
		JsonObject user = user("ID", r.p("userid"));
		JsonArray data = new JsonArray();
		if (user == null) {
			return answer(false, "用户不存在", data);
		}
		String id = s(user, "ID"), time = now();
		double withdrawn = of(withdrawals, "Userid", id).stream().filter(row -> !"2".equals(s(row, "Static")))
				.mapToDouble(row -> number(s(row, "ApplyAccount"))).sum();
		data.add(record("ID", id, "CurrTime", time, "userid", id, "TotalAccount", money(balance(id)),
				"WDlAccount", money(withdrawn), "CreateTime", s(user, "CreateTime"), "UpDateTime", time));
		return answer(true, "", data);
	}

	private Object introduced(StandIn.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		int index = 0;
		for (JsonObject user : of(users, "ReferralUserid", r.p("userid"))) {
			String id = s(user, "ID");
			double earned = of(redPackets, "ReFreUserid", id).stream().mapToDouble(row -> number(s(row, "RedAccount"))).sum();
			JsonObject member = member(id);
			rows.add(record("SortIndex", String.valueOf(++index), "Userid", id, "UserID", id,
					"Fullname", s(member, "FullName").isEmpty() ? s(user, "UserName") : s(member, "FullName"),
					"IntrUserID", r.p("userid"), "IntrUserName", s(member, "ReferralsUserName"), "IntrUserPhone", s(user, "UserName"),
					"IntroductionDate", s(user, "CreateTime"), "Account", money(earned)));
		}
		return answer(true, "", r.page(rows));
	}

	private Object messages(StandIn.Req r) {
		List<JsonObject> rows = of(of(messages, "Userid", r.p("userid")), "MessageType", r.p("mstype"));
		if (!r.p("msstatic").isEmpty()) {
			rows = of(rows, "Static", r.p("msstatic"));
		}
		return answer(true, "", r.page(newestFirst(rows)));
	}

	private Object results(StandIn.Req r) {
		if (user("ID", r.p("userid")) == null) {
			return answer(false, "用户不存在", "0");
		}
		String start = r.p("starttime"), end = r.p("endtime");
		return answer(true, "", String.valueOf(standIn.orders.handled(r.p("userid"), r.p("divitype"),
				start.length() > 10 ? start.substring(0, 10) : start, end.length() > 10 ? end.substring(0, 10) : end)));
	}

	private Object feedback(StandIn.Req r) {
		JsonObject sent = r.body("datamodel");
		if (s(sent, "FBContext").isEmpty()) {
			return answer(false, "请填写反馈内容", "");
		}
		String id = String.valueOf(standIn.nextId()), time = now();
		feedback.add(record("ID", id, "userid", s(sent, "userid"), "UserName", s(sent, "UserName"), "FBStatic", "0",
				"FBContext", s(sent, "FBContext"), "FBCode", "FB" + id, "FeedbackTime", time, "CreateTime", time, "UpDateTime", time));
		return answer(true, "感谢您的反馈", id);
	}

	private Object withdraw(StandIn.Req r) {
		JsonObject sent = r.body("datamodel");
		String userid = s(sent, "Userid");
		double amount = number(s(sent, "ApplyAccount"));
		if (user("ID", userid) == null) {
			return answer(false, "用户不存在", "");
		}
		if (amount <= 0 || amount > balance(userid) + 1e-9) {
			return answer(false, "红包余额不足", "");
		}
		String id = String.valueOf(standIn.nextId()), time = now();
		withdrawals.add(record("ID", id, "WDCode", "TX" + id, "Userid", userid, "UserName", s(sent, "UserName"),
				"ApplyTime", time, "ApplyAccount", money(amount), "BankCarNo", s(sent, "BankCarNo"), "BankName", s(sent, "BankName"),
				"CardHolder", s(sent, "CardHolder"), "Tel", s(sent, "Tel"), "Static", "0", "CreateTime", time, "UpDateTime", time));
		message(userid, "3", "您申请提现" + money(amount) + "元，等待处理");
		return answer(true, "申请已提交", id);
	}
}
