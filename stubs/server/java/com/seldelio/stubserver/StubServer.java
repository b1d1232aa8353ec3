// Stand-in for the clinic platform's HTTP API (the platform can't be had): a loopback JDK HttpServer
// answering every HttpApi path from the sample data in stubs/server/data.
package com.seldelio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loopback only, on a port chosen at start. Every answer is the app's envelope
 * {"code":..,"msg":..,"result":..}:
 * <ul>
 * <li>every path but the sign-in ones needs the header {@code token} equal to the doctor's token
 * (the {@code authtoken} of data/login.json), else code 401; after exitLogin it is refused until
 * the next sign-in;</li>
 * <li>the sign-in paths answer data/login.json; loginCode, register and forgetPwd want the SMS code sent
 * before by sendPhoneCode (always {@value #SMS_CODE}), loginPwd the password of data/account.json;</li>
 * <li>register gives the new doctor a token of his own; tokenLogin with it answers data/tokenLogin.json as
 * him (id, name, phone, the hospital he picked, named as in data/getRegionHospitalList.json), not yet certified
 * (acceptstatus -2);</li>
 * <li>skilledSave keeps the specialties it names (titled as in data/skilledSelectData.json and data/skilledSearch.json),
 * which skilledSelectData answers then, and getAuthenInfo their ids and count (strong, strongCount; none for a doctor
 * who registered); saveSignatureImg keeps the signature's address, tokenLogin's sign then;</li>
 * <li>saveChatContent keeps the message as the doctor's (sendtype 0) in the consultation it names (adviceid; one
 * naming none is not kept); getChatList answers a consultation's kept messages after the data file's rows;</li>
 * <li>withdraw refuses an empty password ("提现密码为空"), one other than the last set by withdrawalPwd
 * ("提现密码错误"), and then, until doctorUpdateResume has saved an ID number (cerNum), "实名认证失败";</li>
 * <li>write paths keep what was sent and answer success, with data/NAME.json as the result if
 * there is one, else null;</li>
 * <li>read paths answer data/NAME.json; a path with neither answers code 404.</li>
 * <li>upload and uploadTensentCos take a multipart "file" part and answer the upload result
 * {"success":true,"filePath":BASE/files/N_NAME,"message":..} (no envelope); files/N_NAME serves it back;</li>
 * <li>where a read names a record (a parameter id or ending in id: id, adviceid, patientid, medicalId ...,
 * in its query or its JSON body, where 0 names none), data/NAME.VALUE.json, that record, is taken before data/NAME.json; so is it
 * where a path's data depends on a query value (getGeneralData?type=4, ecDictionaryGetList?type=RX_TYPE_CODE,
 * getInquiryList?type=2, getPresList?status=1), but for page and typecode; with a typecode, data/NAME.TYPECODE.VALUE.json
 * first (getPresList?typecode=2&status=1);</li>
 * <li>a list's rows that have a field named as a filter parameter (typecode, type, typeId, executionStatus, in the
 * query or a JSON body, where it also asks as a query value does: getSystemTemplate's type) are
 * kept where that field holds the value sent, or lists it ("0,1"); an empty or absent filter keeps them all;</li>
 * <li>getKaidanPrice answers {"realTotal":..}: for each item it is sent, the "total" of the item of that itemId (or hiiId) in
 * data/getInspectionFastItem.json, times its amount;</li>
 * <li>changePharProduct and changePharMedicine answer the drugs they are sent as the pharmacy's catalog
 * (data/searchProductMedic.json, data/getmedicineData.json) has them, lacking where it has none;</li>
 * <li>prescribe, productPrescribe and saveEcDrupPrescribe answer the prescription they are sent: a new id (8001 on),
 * its first drug's name as title, its diagnoses (diagnoseRemark), its patient's age (an e-prescription's from its
 * consultation, as getChatInfo answers it) and the time now; getPresDetail and getProductPresDetail answer a
 * prescription so made by its id: data/NAME.json with what was sent (patient, pharmacy, kind, diagnoses, drugs, totals),
 * status 174 (待付款) and no order number;</li>
 * <li>getPresDetailQrCode answers the address of the prescription it names (BASE/getPresDetail?id=ID);</li>
 * <li>kaidan and faceKaidan answer the test order they are sent (data/NAME.json): a new id (as prescriptions'), the
 * time now, its diagnoses, its first item's name as checkName and its items' names, joined by ",", as itemName; faceKaidan
 * the address of that order (BASE/getKaidanDetail?id=ID) as its url too; getKaidanDetail answers an order so made by its id:
 * data/getKaidanDetail.json with what was sent (patient, age, sex, diagnoses, items, times), 待支付 (payStatus 0), no
 * order number, its items not yet done and priced as getKaidanPrice prices them;</li>
 * <li>sendReturnVisit and doctorPurchaseCheckAdviceStatus name the consultation asked about (adviceid);</li>
 * <li>randomQuestionnaireWebQueryHospdocTemplate answers the doctor's questionnaires as he saved
 * (randomQuestionnaireWebSaveTemplateDoc: title and notes, new ones (id 0) after the rows in the order saved, with an id of its own) and deleted them;
 * randomQuestionnaireWebDetailStateTemplate a saved one's questions (stateVOList) as saved;</li>
 * <li>the rows of a read (its data when that is a list, else the data's "list") are cut down to those
 * whose text holds the search text the app sends (keyword, txt, realname, searchName, searchTxt, drugName,
 * content, in its query or its JSON body); a page past the first (page=2 ...) answers no rows, an offset (start=N)
 * the rows after the first N.</li>
 * </ul>
 * Each request is printed to standard output with its query and body; a posted form's fields are read as a query's.
 */
public final class StubServer {

    /** The code every "sent" SMS carries. */
    public static final String SMS_CODE = "1234";

    /** Paths that need no token: signing in, registering, resetting a password and what they show. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "sendPhoneCode", "loginCode", "loginPwd", "queryYizhuOrdoctor", "register", "forgetPwd",
            "regionList", "getRegionHospitalList", "getWebKeycodeBean"));

    /** Paths that change data on the platform. */
    private static final Set<String> WRITES = new HashSet<>(Arrays.asList(
            "AddOrEditYizhu", "AddSystemTemplate", "addCommonManage", "addProductTemp", "addTemp",
            "appscanRecivelogin", "assistantModifyStatus", "bindBankAccount", "bindWXaccount", "changePwd",
            "checkNoPass", "delateCommonManage", "delateRegAskAddress", "deleteHospTemp",
            "deleteInspectionTemplate", "deleteNotice", "deleteTemp", "doctorAdvAdviceSendNotice",
            "doctorAdvAdviceSendSuccess", "doctorAdviceDateAllStop", "doctorAdviceDateStop",
            "doctorAdviceTimeDelete", "doctorAdviceTimeSave", "doctorAskHistoryWithdrawessage",
            "doctorMailAddPatientGroup", "doctorMailAddgroupfollowers", "doctorMailDelete", "doctorMailGroupEdit",
            "doctorMedicalTemplateDelete", "doctorMedicalTemplateSave", "doctorPrescriptCanclePrescript",
            "doctorPrescriptCanclePrescriptDongjun", "doctorRemoteDiagnoseSave", "doctorRemoteOrderConfirm",
            "doctorRemoteReportSave", "doctorRemoteVideoApplyCall", "doctorUpdateResume",
            "ecDoctorPrescriptCanclePrescript", "editPrescribe", "editProductPrescribe", "editProductTemp",
            "editTemp", "exitLogin", "faceKaidan", "kaidan", "overChat", "patientUploadImg",
            "preAdviceReportUpdate", "prescribe", "productPrescribe", "randomQuestionnaireWebDeleteHospTempDoc",
            "randomQuestionnaireWebSaveTemplateDoc", "randomQuestionnaireWebSnedStatetemplate",
            "readFeedBackList", "refund", "report", "saveAssociation", "saveAuthenInfo", "saveChatContent",
            "saveEcDrupPrescribe", "saveHospTemp", "saveInquirySet", "saveNotice", "saveRegAskAddress",
            "saveSignatureImg", "saveWelcometext", "seeDoctor", "sendFeedBackList", "sendInquiry", "sendPhoneCode",
            "sendReturnVisit", "setFileUrl", "skilledSave", "stopRegAsk", "topNotice", "unbindWexinAccount", "updateNotice",
            "updateRegAsk", "updateRegAskAddress", "updateSendstate", "uploadDisgnose", "urge", "withdraw",
            "withdrawalPwd", "yizhuPrescribe", "yizhuProductPrescribe", "zuofei"));

    /** Query parameters that carry what the app's search fields hold. */
    private static final Set<String> SEARCH = new HashSet<>(Arrays.asList(
            "keyword", "txt", "realname", "searchName", "searchTxt", "drugName", "content"));

    /** Query parameters that ask for a list's rows by a field of the same name: a kind, a tab's status. */
    private static final Set<String> FILTERS = new HashSet<>(Arrays.asList(
            "typecode", "type", "typeId", "executionStatus"));

    /** One request as received: method, path (the API name, no leading slash), decoded query, body. */
    public static final class Request {
        private final String method;
        private final String path;
        private final String rawQuery;
        private final String query;
        private final String body;
        /** The body's fields when it is a posted form (application/x-www-form-urlencoded), else "". */
        private final String form;

        Request(String method, String path, String rawQuery, String body, String contentType) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery == null ? "" : rawQuery;
            this.query = decode(this.rawQuery);
            this.body = body;
            this.form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded") ? body : "";
        }

        public String method() {
            return method;
        }

        public String path() {
            return path;
        }

        /** The decoded query string, "" when there is none. */
        public String query() {
            return query;
        }

        public String body() {
            return body;
        }

        /** The parameters of the query and of a posted form by name (the last value wins). */
        public Map<String, String> params() {
            Map<String, String> map = new LinkedHashMap<>();
            for (String fields : new String[] {rawQuery, form}) {
                if (!fields.isEmpty()) {
                    for (String pair : fields.split("&")) {
                        int eq = pair.indexOf('=');
                        map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                    }
                }
            }
            return map;
        }

        @Override
        public String toString() {
            String shown = body.length() > 1000 ? body.substring(0, 1000) + "…(" + body.length() + " chars)" : body;
            return method + " /" + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " " + shown);
        }
    }

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** Phone number to the SMS code last sent to it. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Set by exitLogin: the token is then refused until the next sign-in. */
    private volatile boolean signedOut;
    /** Uploaded files by the name they are served under (files/NAME). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Doctors who registered, by their token: id, name, phone and hospital. */
    private final Map<String, JsonObject> registered = new ConcurrentHashMap<>();
    /** Chat messages kept by saveChatContent, by consultation (adviceid). */
    private final Map<String, JsonArray> chats = new ConcurrentHashMap<>();
    /** The doctor's questionnaires as randomQuestionnaireWebSaveTemplateDoc saved them, or null once deleted, by id. */
    private final Map<String, JsonElement> questionnaires = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The specialties each doctor last saved by skilledSave (id and title), by token; none for one who registered. */
    private final Map<String, JsonArray> skilled = new ConcurrentHashMap<>();
    /** The signature address each doctor last saved by saveSignatureImg, by token. */
    private final Map<String, String> signs = new ConcurrentHashMap<>();
    /** The withdrawal password last set by withdrawalPwd, null before. */
    private volatile String withdrawalPwd;
    /** Whether doctorUpdateResume has saved an ID number (cerNum) for the payouts. */
    private volatile boolean idNumberSaved;
    /** The id of the last prescription or test order made (prescribe, productPrescribe, saveEcDrupPrescribe, kaidan, faceKaidan). */
    private final AtomicInteger prescriptions = new AtomicInteger(8000);
    /** The prescriptions made as sent, with what prescribed() answered and status 174 (待付款), by their new id. */
    private final Map<String, JsonObject> sentPrescriptions = new ConcurrentHashMap<>();
    /** The test orders made as sent (kaidan, faceKaidan), with their id, createTime, url and billingType (1 of a consultation, 2 face to face), by id. */
    private final Map<String, JsonObject> sentOrders = new ConcurrentHashMap<>();

    private StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 and a free port, answering from the files in dataDir. */
    public static StubServer start(Path dataDir) throws IOException {
        StubServer stub = new StubServer(dataDir);
        stub.server.start();
        return stub;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] raw = readBody(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestMethod(), name, exchange.getRequestURI().getRawQuery(),
                    new String(raw, StandardCharsets.UTF_8), exchange.getRequestHeaders().getFirst("Content-Type"));
            requests.add(request);
            System.out.println("[stub server] " + request);
            if (name.startsWith("files/")) {
                byte[] file = files.get(name.substring("files/".length()));
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                }
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            String answer = name.equals("upload") || name.equals("uploadTensentCos")
                    ? upload(raw, exchange.getRequestHeaders().getFirst("Content-Type"), token)
                    : answer(request, token);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private String answer(Request request, String token) throws IOException {
        String name = request.path();
        Map<String, String> params = request.params();
        if (!PUBLIC.contains(name) && !validToken(token)) {
            return envelope(401, "登录已过期，请重新登录", JsonNull.INSTANCE);
        }
        switch (name) {
            case "sendPhoneCode":
                smsCodes.put(params.getOrDefault("phone", ""), SMS_CODE);
                System.out.println("[stub server] SMS code for " + params.get("phone") + ": " + SMS_CODE);
                return envelope(200, "ok", JsonNull.INSTANCE);
            case "loginCode":
            case "forgetPwd":
            case "register":
                if (!SMS_CODE.equals(params.get("code"))
                        || !SMS_CODE.equals(smsCodes.get(params.getOrDefault("phone", "")))) {
                    return envelope(500, "验证码错误", JsonNull.INSTANCE);
                }
                signedOut = false;
                if (name.equals("register")) {
                    JsonObject doctor = new JsonObject();
                    doctor.addProperty("id", String.valueOf(102 + registered.size()));
                    doctor.addProperty("realname", params.get("name"));
                    doctor.addProperty("phone", params.get("phone"));
                    doctor.addProperty("hospitalid", params.get("hospId"));
                    doctor.addProperty("hospitalname", "");
                    for (JsonElement hospital : data("getRegionHospitalList").getAsJsonArray()) {
                        if (hospital.getAsJsonObject().get("id").getAsString().equals(params.get("hospId"))) {
                            doctor.add("hospitalname", hospital.getAsJsonObject().get("title"));
                        }
                    }
                    doctor.addProperty("acceptstatus", "-2");
                    JsonObject login = new JsonObject();
                    login.addProperty("authtoken", "stub-token-doctor-" + doctor.get("id").getAsString());
                    registered.put(login.get("authtoken").getAsString(), doctor);
                    skilled.put(login.get("authtoken").getAsString(), new JsonArray());
                    return envelope(200, "ok", login);
                }
                return envelope(200, "ok", data("login"));
            case "loginPwd": {
                JsonObject account = data("account").getAsJsonObject();
                if (!account.get("phone").getAsString().equals(params.get("account"))
                        || !account.get("pwd").getAsString().equals(params.get("pwd"))) {
                    return envelope(500, "账号或密码错误", JsonNull.INSTANCE);
                }
                signedOut = false;
                return envelope(200, "ok", data("login"));
            }
            case "exitLogin":
                signedOut = true;
                return envelope(200, "ok", JsonNull.INSTANCE);
            case "tokenLogin": {
                JsonObject doctor = data("tokenLogin").getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : registered.getOrDefault(token, new JsonObject()).entrySet()) {
                    doctor.add(field.getKey(), field.getValue());
                }
                doctor.addProperty("sign", signs.getOrDefault(token, doctor.get("sign").getAsString()));
                return envelope(200, "ok", doctor);
            }
            case "saveSignatureImg":
                signs.put(token, params.get("data"));
                break;
            case "skilledSave": {
                JsonArray known = data("skilledSelectData").getAsJsonArray();
                known.addAll(data("skilledSearch").getAsJsonArray());
                JsonArray chosen = new JsonArray();
                for (String id : params.getOrDefault("sickIDs", "").split(",")) {
                    for (JsonElement disease : known) {
                        if (disease.getAsJsonObject().get("id").getAsString().equals(id)) {
                            chosen.add(disease);
                        }
                    }
                }
                skilled.put(token, chosen);
                break;
            }
            case "skilledSelectData":
                if (skilled.containsKey(token)) {
                    return envelope(200, "ok", skilled.get(token));
                }
                break;
            case "getAuthenInfo":
                if (skilled.containsKey(token)) {
                    JsonObject info = data("getAuthenInfo").getAsJsonObject();
                    List<String> ids = new ArrayList<>();
                    for (JsonElement disease : skilled.get(token)) {
                        ids.add(disease.getAsJsonObject().get("id").getAsString());
                    }
                    info.addProperty("strong", String.join(",", ids));
                    info.addProperty("strongCount", String.valueOf(ids.size()));
                    return envelope(200, "ok", info);
                }
                break;
            case "saveChatContent": {
                JsonObject message = JsonParser.parseString(request.body()).getAsJsonObject();
                if (!message.has("adviceid")) {
                    break;
                }
                message.addProperty("sendtype", "0");
                message.addProperty("status", "success");
                message.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                JsonArray kept = chats.computeIfAbsent(message.get("adviceid").getAsString(), k -> new JsonArray());
                synchronized (kept) {
                    kept.add(message);
                }
                break;
            }
            case "randomQuestionnaireWebSaveTemplateDoc": {
                JsonObject saved = JsonParser.parseString(request.body()).getAsJsonObject();
                // the app's bean sends a new questionnaire's id as 0
                if (!saved.has("id") || saved.get("id").isJsonNull() || saved.get("id").getAsString().equals("0")) {
                    saved.addProperty("id", 9000 + questionnaires.size());
                    saved.addProperty("entityType", 0);
                }
                questionnaires.put(saved.get("id").getAsString(), saved);
                break;
            }
            case "randomQuestionnaireWebDetailStateTemplate": {
                JsonElement saved = questionnaires.get(params.getOrDefault("id", ""));
                if (saved instanceof JsonObject) {
                    return envelope(200, "ok", saved.getAsJsonObject().get("stateVOList"));
                }
                break;
            }
            case "randomQuestionnaireWebDeleteHospTempDoc":
                questionnaires.put(params.get("id"), JsonNull.INSTANCE);
                break;
            case "withdrawalPwd":
                withdrawalPwd = params.get("pwd");
                break;
            case "doctorUpdateResume":
                idNumberSaved |= params.containsKey("cerNum") && !params.get("cerNum").trim().isEmpty();
                break;
            case "withdraw":
                if (params.getOrDefault("pwd", "").isEmpty()) {
                    return envelope(500, "提现密码为空", JsonNull.INSTANCE);
                } else if (!params.get("pwd").equals(withdrawalPwd)) {
                    return envelope(500, "提现密码错误", JsonNull.INSTANCE);
                } else if (!idNumberSaved) {
                    return envelope(500, "实名认证失败", JsonNull.INSTANCE);
                }
                break;
            case "changePharMedicine":
            case "changePharProduct":
                return envelope(200, "ok", inPharmacy(body(request.body()),
                        data(name.equals("changePharMedicine") ? "getmedicineData" : "searchProductMedic")));
            case "prescribe":
            case "productPrescribe":
            case "saveEcDrupPrescribe": {
                JsonObject sent = body(request.body()).getAsJsonObject();
                JsonObject prescription = prescribed(sent);
                prescription.entrySet().forEach(field -> sent.add(field.getKey(), field.getValue()));
                sent.addProperty("status", 174);
                sentPrescriptions.put(prescription.get("id").getAsString(), sent);
                return envelope(200, "ok", prescription);
            }
            case "getPresDetail":
            case "getProductPresDetail":
                if (sentPrescriptions.containsKey(params.getOrDefault("id", ""))) {
                    return envelope(200, "ok", detail(data(name).getAsJsonObject(), sentPrescriptions.get(params.get("id"))));
                }
                break;
            case "getPresDetailQrCode":
                return envelope(200, "ok", new JsonPrimitive(baseUrl() + "getPresDetail?id=" + params.get("id")));
            case "faceKaidan":
            case "kaidan": {
                JsonObject sent = body(request.body()).getAsJsonObject();
                JsonObject order = ordered(data(name).getAsJsonObject(), sent);
                if (name.equals("faceKaidan")) {
                    order.addProperty("url", baseUrl() + "getKaidanDetail?id=" + order.get("id").getAsString());
                }
                sent.add("id", order.get("id"));
                sent.add("createTime", order.get("time"));
                sent.add("url", order.get("url"));
                sent.addProperty("billingType", name.equals("faceKaidan") ? 2 : 1);
                sentOrders.put(order.get("id").getAsString(), sent);
                return envelope(200, "ok", order);
            }
            case "getKaidanDetail":
                if (sentOrders.containsKey(params.getOrDefault("id", ""))) {
                    return envelope(200, "ok", orderDetail(data(name).getAsJsonObject(), sentOrders.get(params.get("id"))));
                }
                break;
            case "sendReturnVisit": {
                JsonObject visit = data(name).getAsJsonObject();
                visit.addProperty("adviceid", params.get("adviceid"));
                return envelope(200, "ok", visit);
            }
            case "doctorPurchaseCheckAdviceStatus":
                return envelope(200, "ok", new JsonPrimitive(Integer.valueOf(params.get("adviceid"))));
            case "getKaidanPrice": {
                JsonObject price = new JsonObject();
                price.addProperty("realTotal", String.format(Locale.ROOT, "%.2f", total(body(request.body()), data("getInspectionFastItem").getAsJsonArray())));
                return envelope(200, "ok", price);
            }
            default:
                break;
        }
        JsonElement result = null;
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey().toLowerCase().endsWith("id")) {
                keys.add(param.getValue());
            }
        }
        JsonElement body = body(request.body());
        if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                // an id of 0 names no record (a bean's unset id: getSystemTemplate's {"id":0,"type":1})
                if (field.getKey().toLowerCase().endsWith("id") && field.getValue().isJsonPrimitive() && !field.getValue().getAsString().equals("0")) {
                    keys.add(field.getValue().getAsString());
                }
                if ((SEARCH.contains(field.getKey()) || FILTERS.contains(field.getKey())) && field.getValue().isJsonPrimitive()) {
                    params.put(field.getKey(), field.getValue().getAsString());
                }
            }
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            // a page number or a type-code filter names no record: getInquiryList?page=1&type=2 asks by its type
            if (!param.getKey().equals("page") && !param.getKey().equals("typecode")) {
                // a kind's own tab first: getPresList?status=1&typecode=2 (the assistant's passed orders) is getPresList.2.1
                if (!params.getOrDefault("typecode", "").isEmpty() && !param.getValue().isEmpty()) {
                    keys.add(params.get("typecode") + "." + param.getValue());
                }
                keys.add(param.getValue());
            }
        }
        for (String key : keys) {
            if (result == null && !key.isEmpty()) {
                result = data(name + "." + key);
            }
        }
        if (result == null) {
            result = data(name);
        }
        JsonArray kept = chats.get(params.getOrDefault("adviceid", ""));
        if (name.equals("getChatList") && kept != null && result != null && result.isJsonArray()) {
            synchronized (kept) {
                result.getAsJsonArray().addAll(kept.deepCopy());
            }
        }
        if (name.equals("randomQuestionnaireWebQueryHospdocTemplate") && result != null && result.isJsonArray()) {
            result = questionnaires(result.getAsJsonArray());
        }
        if (WRITES.contains(name)) {
            return envelope(200, "ok", result == null ? JsonNull.INSTANCE : result);
        }
        if (result == null) {
            return envelope(404, "没有这个接口：" + name, JsonNull.INSTANCE);
        }
        return envelope(200, "ok", rows(result, params));
    }

    /** The questionnaire list as the doctor left it: deleted rows gone, saved ones with their title and notes, new ones after. */
    private JsonArray questionnaires(JsonArray rows) {
        Map<String, JsonElement> left;
        // a synchronized map is copied (iterated) under its own lock
        synchronized (questionnaires) {
            left = new LinkedHashMap<>(questionnaires);
        }
        JsonArray list = new JsonArray();
        for (JsonElement row : rows) {
            String id = row.getAsJsonObject().get("id").getAsString();
            JsonElement saved = left.containsKey(id) ? left.remove(id) : row;
            if (!saved.isJsonNull()) {
                JsonObject shown = row.getAsJsonObject().deepCopy();
                shown.add("title", saved.getAsJsonObject().get("title"));
                shown.add("notes", saved.getAsJsonObject().get("notes"));
                list.add(shown);
            }
        }
        left.values().stream().filter(saved -> !saved.isJsonNull()).forEach(list::add);
        return list;
    }

    /** The prescription a body makes: a new id, its first drug's name, its diagnoses, its patient's age, the time now. */
    private JsonObject prescribed(JsonObject sent) throws IOException {
        JsonArray drugs = sent.has("prescriptContentList") ? sent.getAsJsonArray("prescriptContentList")
                : sent.getAsJsonArray("ecSavePrescriptPatentDrufInfoList");
        JsonObject drug = drugs.get(0).getAsJsonObject();
        JsonObject made = new JsonObject();
        made.addProperty("id", String.valueOf(prescriptions.incrementAndGet()));
        made.add("title", drug.has("medicinename") ? drug.get("medicinename") : drug.get("drugMedicareName"));
        made.addProperty("diagnose", sent.has("diagnoseRemark") ? text(sent.get("diagnoseRemark")).trim().replace("\n", ",") : "");
        made.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // an e-prescription sends no age (0): its consultation's patient gives it (data/getChatInfo.ADVICEID.json, else data/getChatInfo.json, as getChatInfo reads)
        JsonElement chat = sent.has("adviceId") ? data("getChatInfo." + sent.get("adviceId").getAsString()) : null;
        if (chat == null && sent.has("adviceId")) {
            chat = data("getChatInfo");
        }
        made.add("ageDescribe", chat != null ? chat.getAsJsonObject().get("ageDescribe") : new JsonPrimitive(sent.get("age").getAsString() + "岁"));
        return made;
    }

    /** The test order a body makes (data/NAME.json, kaidan or faceKaidan): a new id, the time now, its diagnoses, its first item's name as checkName and its items' names as itemName. */
    private JsonObject ordered(JsonObject order, JsonObject sent) {
        List<String> diagnoses = new ArrayList<>();
        for (String field : new String[] {"diagnoseRemark", "diseaseRemark", "dialecticalRemark"}) {
            sent.getAsJsonArray(field).forEach(diagnose -> diagnoses.add(diagnose.getAsString()));
        }
        List<String> items = new ArrayList<>();
        sent.getAsJsonArray("advCheckInspectionOrderItemDetailVOList").forEach(item -> items.add(item.getAsJsonObject().get("itemName").getAsString()));
        order.addProperty("id", prescriptions.incrementAndGet());
        order.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("diagnose", String.join(",", diagnoses));
        order.addProperty("checkName", items.get(0));
        order.addProperty("itemName", String.join(",", items));
        return order;
    }

    /** A test order's detail record (data/getKaidanDetail.json) showing the order made as sent: 待支付, not voided, no report, no order number yet, its items not yet done and priced from the catalog. */
    private JsonObject orderDetail(JsonObject record, JsonObject sent) throws IOException {
        JsonArray catalog = data("getInspectionFastItem").getAsJsonArray();
        record.addProperty("orderNo", "");
        record.addProperty("payStatus", "0");
        record.addProperty("isZuoFei", 0);
        record.addProperty("isReport", 0);
        record.addProperty("invalidReason", "");
        record.addProperty("ageDescribe", sent.get("age").getAsString() + "岁");
        sent.entrySet().forEach(field -> record.add(field.getKey(), field.getValue().deepCopy()));
        double sum = 0;
        for (JsonElement item : record.getAsJsonArray("advCheckInspectionOrderItemDetailVOList")) {
            double price = total(item, catalog);
            sum += price;
            item.getAsJsonObject().addProperty("executeStatus", "0");
            item.getAsJsonObject().addProperty("total", String.format(Locale.ROOT, "%.2f", price));
        }
        record.addProperty("total", String.format(Locale.ROOT, "%.2f", sum));
        return record;
    }

    /** A prescription's detail record (data/NAME.json) showing the prescription made: its patient, pharmacy, kind, diagnoses, drugs, totals, id and status; no order number yet. */
    private static JsonObject detail(JsonObject record, JsonObject sent) {
        record.addProperty("orderno", "");
        for (String field : ("id,prescriptid=id,status,createdate=date,patientid,patientname=realname,patientsex=sex,patientage=age,ageDescribe,"
                + "idcard,phone,pharmacyid,pharmacyname=pharmcacyName,kindid,kindname=kindName,prescripttype,diagnoseRemarks=diagnoseRemark,"
                + "diseaseRemark,dialecticalRemark,prescriptcontent=prescriptContentList,servertotal,total,realtotal=total,eattime,tabu,remark").split(",")) {
            String[] names = field.split("=");
            if (sent.has(names[names.length - 1])) {
                record.add(names[0], sent.get(names[names.length - 1]));
            }
        }
        return record;
    }

    /** The read's data with its rows cut down to what the search text, filters, page and offset ask for. */
    private static JsonElement rows(JsonElement result, Map<String, String> params) {
        JsonArray rows;
        if (result.isJsonArray()) {
            rows = result.getAsJsonArray();
        } else if (result.isJsonObject() && result.getAsJsonObject().has("list")
                && result.getAsJsonObject().get("list").isJsonArray()) {
            rows = result.getAsJsonObject().getAsJsonArray("list");
        } else {
            return result;
        }
        String search = "";
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (SEARCH.contains(param.getKey()) && !param.getValue().trim().isEmpty()) {
                search = param.getValue().trim().toLowerCase();
            }
        }
        int skip = params.containsKey("start") ? number(params.get("start")) : 0;
        boolean pastTheData = number(params.get("page")) > 1;
        JsonArray kept = new JsonArray();
        for (JsonElement row : rows) {
            if (!pastTheData && skip-- <= 0 && text(row).toLowerCase().contains(search) && asked(row, params)) {
                kept.add(row);
            }
        }
        if (result.isJsonArray()) {
            return kept;
        }
        JsonObject page = result.getAsJsonObject().deepCopy();
        page.add("list", kept);
        return page;
    }

    /**
     * Whether a row is one the filters sent ask for: each field it has of a FILTERS name holds the value of the
     * parameter of that name, or lists it ("0,1"); an empty or absent parameter asks for every row.
     */
    private static boolean asked(JsonElement row, Map<String, String> params) {
        for (String filter : FILTERS) {
            JsonElement field = row.isJsonObject() ? row.getAsJsonObject().get(filter) : null;
            String value = params.getOrDefault(filter, "");
            if (field != null && field.isJsonPrimitive() && !value.isEmpty()
                    && !Arrays.asList(field.getAsString().split(",")).contains(value)) {
                return false;
            }
        }
        return true;
    }

    /** A request body as JSON, JsonNull when it is none. */
    private static JsonElement body(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element == null ? JsonNull.INSTANCE : element;
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /**
     * The drugs a body's "list" holds as the pharmacy's catalog has them (its stock, with the amount sent),
     * lacking (islack 1) where the catalog has no drug of that id.
     */
    private static JsonArray inPharmacy(JsonElement body, JsonElement catalog) {
        JsonArray drugs = new JsonArray();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("list") || !body.getAsJsonObject().get("list").isJsonArray()) {
            return drugs;
        }
        for (JsonElement sent : body.getAsJsonObject().getAsJsonArray("list")) {
            JsonObject drug = sent.getAsJsonObject().deepCopy();
            drug.addProperty("islack", 1);
            for (JsonElement row : catalog == null ? new JsonArray() : catalog.getAsJsonArray()) {
                if (row.getAsJsonObject().get("id").equals(drug.get("id"))) {
                    JsonElement amount = drug.get("amount");
                    drug = row.getAsJsonObject().deepCopy();
                    if (amount != null) {
                        drug.add("amount", amount);
                    }
                }
            }
            drugs.add(drug);
        }
        return drugs;
    }

    /** The price of the items a body holds: each item's catalog price (by its itemId, else its hiiId) times its amount. */
    private static double total(JsonElement element, JsonArray catalog) {
        double sum = 0;
        if (element.isJsonObject()) {
            JsonObject item = element.getAsJsonObject();
            // an item added from a template names its catalog item by hiiId alone
            String key = item.has("itemId") ? "itemId" : "hiiId";
            for (JsonElement row : catalog) {
                if (item.has(key) && row.getAsJsonObject().get(key).equals(item.get(key))) {
                    JsonElement amount = item.get("amount");
                    return number(row.getAsJsonObject().get("total").getAsString(), 0)
                            * (amount == null || amount.isJsonNull() ? 1 : amount.getAsDouble());
                }
            }
            for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                sum += total(field.getValue(), catalog);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                sum += total(item, catalog);
            }
        }
        return sum;
    }

    /** The values a row holds, nested ones too, one a line. */
    private static String text(JsonElement element) {
        if (element.isJsonPrimitive()) {
            return element.getAsString() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                text.append(text(item));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                text.append(text(field.getValue()));
            }
        }
        return text.toString();
    }

    /** A decimal text as a number, or the given value when it is none. */
    private static double number(String value, double otherwise) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A query value as a number, 0 when it is none. */
    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps the multipart "file" part and answers where it can be fetched. */
    private String upload(byte[] raw, String contentType, String token) throws IOException {
        JsonObject result = new JsonObject();
        if (!validToken(token)) {
            result.addProperty("success", false);
            result.addProperty("message", "登录已过期，请重新登录");
            return result.toString();
        }
        // ISO-8859-1 maps bytes to chars one to one, so the part's bytes come back unchanged.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = contentType == null ? null : contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 || boundary == null ? -1 : text.indexOf("\r\n--" + boundary, start + 4);
        if (end < 0) {
            result.addProperty("success", false);
            result.addProperty("message", "没有收到文件");
            return result.toString();
        }
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(part, start));
        String fileName = (files.size() + 1) + "_" + (m.find() ? m.group(1).replaceAll("[^\\w.-]", "_") : "file");
        files.put(fileName, text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        result.addProperty("success", true);
        result.addProperty("filePath", baseUrl() + "files/" + fileName);
        result.addProperty("message", "上传成功");
        return result.toString();
    }

    private boolean validToken(String token) throws IOException {
        return !signedOut && token != null && (token.equals(doctorToken()) || registered.containsKey(token));
    }

    private String doctorToken() throws IOException {
        JsonElement login = data("login");
        return login == null ? null : login.getAsJsonObject().get("authtoken").getAsString();
    }

    /** The content of data/NAME.json, or null when there is no such file. */
    private JsonElement data(String name) throws IOException {
        if (!name.matches("[\\w.-]+") || name.contains("..")) {
            return null;
        }
        Path file = dataDir.resolve(name + ".json");
        if (!Files.isRegularFile(file)) {
            return null;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private static String envelope(int code, String msg, JsonElement result) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        object.add("result", result);
        return object.toString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone until killed: {@code StubServer [dataDir]} (default stubs/server/data). */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer stub = start(Paths.get(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("[stub server] listening on " + stub.baseUrl());
        Thread.currentThread().join();
    }
}
