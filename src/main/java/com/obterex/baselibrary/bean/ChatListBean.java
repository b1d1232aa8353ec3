/*
 * Models one chat message row: sender and patient ids, order number, raw text, a JSON ext string
 * with its parsed ExtBean, send state, direction, and getItemType(), which maps the message to a
 * view-type number for a multi-type list adapter. ExtBean gathers one optional payload bean per
 * kind of message, and only its type string feeds the layout choice. extBean is not filled from
 * ext here; a caller must parse ext and pass the result to setExtBean(), otherwise getItemType()
 * falls back to msgtype. The nested payload beans are plain holders, except for the two
 * getPatientinfo() methods, which build a display line.
 */
package com.obterex.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ChatListBean implements Serializable, MultiItemEntity {
    private String content;
    private String createtime;
    private String doctorid;
    /**
     * ext and extBean are stored independently: changing one through its setter does not update
     * the other.
     */
    private String ext; //JSON of ExtBean
    private ExtBean extBean; //parsed from ext on the client
    /**
     * msgId has a getter but no setter, so client code can read it but not assign it.
     */
    private String msgId;
    private String msgtype;
    private String orderno;
    private String patientid;
    /**
     * Only the exact string "0" counts as the doctor's side in getItemType(); null or any other
     * value is drawn on the patient's side.
     */
    private String sendtype; //"0": sent by the doctor (right side), "1": sent by the patient (left side)
    private String status; //local send state: success, inprogress, fail
    /**
     * typecode is a String here, unlike the int typecode of ChatBean.ListBean, and it plays no
     * part in getItemType().
     */
    private String typecode;
    /**
     * seetype and adviceid can be set but have no getters, so nothing in this class reads them.
     */
    private String seetype;
    private String adviceid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public ExtBean getExtBean() {
        return extBean;
    }

    public void setExtBean(ExtBean extBean) {
        this.extBean = extBean;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getSendtype() {
        return sendtype;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public void setSeetype(String seetype) {
        this.seetype = seetype;
    }

    public void setAdviceid(String adviceid) {
        this.adviceid = adviceid;
    }

    /**
     * Row layout of ChatRecyclerAdapter, chosen by the ext type and, for bubbles shown on both sides,
     * by sendtype ("0" = doctor, right). Types: txt 1/2, img 3/4, audio 5/6, pres 7, evaluate/inquiry/
     * visit/reg/followUp 8, system 9, sysAssist 10, inspection 11, videoTip 12, videoStatus 13/14,
     * drug 15, preAdvice 16, ec 17, purchase 18, selfec 19, withdraw 20. An unknown type is shown as
     * a text bubble.
     */
    @Override
    public int getItemType() {
        // The literal is the receiver of equals(), so a null sendtype simply gives false with no
        // null check.
        boolean mine = "0".equals(sendtype);
        // The ext type wins whenever a parsed ExtBean carries one. msgtype is used only when
        // extBean or its type is null, so extBean null with msgtype "img" picks the image case.
        String type = extBean != null && extBean.getType() != null ? extBean.getType() : msgtype;
        // A switch on a null String throws NullPointerException, so a missing type becomes the
        // empty string, which no case matches and which lands on the text default.
        if (type == null) {
            type = "";
        }
        // Matching is exact and case-sensitive: "Img" or " img" falls through to the text bubble.
        // The returned numbers are the keys the adapter uses to choose layouts, so renumbering a
        // case changes which layout that message gets.
        switch (type) {
            case "img":
                // Example: sendtype "1" with type "img" returns 4, while sendtype "0" returns 3.
                // For every two-sided kind, the odd number is the doctor's side.
                return mine ? 3 : 4;
            case "audio":
                return mine ? 5 : 6;
            case "pres":
                // Single-layout kinds such as this one ignore sendtype, so a "pres" message
                // returns 7 for either sender.
                return 7;
            case "evaluate":
            case "inquiry":
            case "visit":
            case "reg":
            case "followUp":
                // Five distinct types share one layout, so the item type alone does not say which
                // of the five a row is; only the type string does.
                return 8;
            case "system":
                return 9;
            case "sysAssist":
                return 10;
            case "inspection":
                return 11;
            case "videoTip":
                return 12;
            case "videoStatus":
                // Apart from text, image and audio, this is the only kind split by side: sendtype
                // "0" with "videoStatus" gives 13, and any other sendtype gives 14.
                return mine ? 13 : 14;
            case "drug":
                return 15;
            case "preAdvice":
                return 16;
            case "ec":
                return 17;
            case "purchase":
                return 18;
            case "selfec":
                return 19;
            case "withdraw":
                return 20;
            default:
                // Covers "txt", the empty string from a null type and every unknown type, so an
                // unrecognised message kind still shows as a plain bubble.
                return mine ? 1 : 2;
        }
    }

    /**
     * One medicine line of a drug list; num is text, so quantities are neither parsed nor checked
     * here.
     */
    public static class DrugListBean implements Serializable {
        private String medicineName;
        private String num;
        private String unitTitle;

        public String getMedicineName() {
            return medicineName;
        }

        public String getNum() {
            return num;
        }

        public String getUnitTitle() {
            return unitTitle;
        }
    }

    /**
     * Holds its optional payload beans side by side. Nothing here ties a bean to type or stops
     * several from being set at once.
     */
    public static class ExtBean implements Serializable {
        private AudioBean audioBean;
        private DrugBean drugBean;
        private List<DrugListBean> drugList;
        private EcPresBean ecPresBean;
        private String ID; //id of the form/questionnaire/system event the message refers to
        private ImgBean imgBean;
        /**
         * The inspection payload sits under the field name kaidanBean, and Gson's default mapping
         * matches JSON keys to field names, so the JSON key must be kaidanBean.
         */
        private InspectionBean kaidanBean;
        /**
         * kindid, orderType and purchaseId are Integer with only getters, so they read null
         * whenever the payload omits them.
         */
        private Integer kindid;
        private Integer orderType;
        /**
         * Uses the same PresBean type as presBean, so both cards expose the same fields and the
         * same getPatientinfo() line.
         */
        private PresBean preAdviceBean; //pre-consultation report card
        private PresBean presBean;
        private Integer purchaseId;
        private String text;
        private String type; //message type, see ChatListBean.getItemType()
        private VideoBaseBean videoBean;
        private VideoTipBean videoTip;

        public AudioBean getAudioBean() {
            return audioBean;
        }

        public void setAudioBean(AudioBean audioBean) {
            this.audioBean = audioBean;
        }

        public DrugBean getDrugBean() {
            return drugBean;
        }

        public void setDrugBean(DrugBean drugBean) {
            this.drugBean = drugBean;
        }

        public List<DrugListBean> getDrugList() {
            return drugList;
        }

        public EcPresBean getEcPresBean() {
            return ecPresBean;
        }

        public void setEcPresBean(EcPresBean ecPresBean) {
            this.ecPresBean = ecPresBean;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public ImgBean getImgBean() {
            return imgBean;
        }

        public void setImgBean(ImgBean imgBean) {
            this.imgBean = imgBean;
        }

        public InspectionBean getKaidanBean() {
            return kaidanBean;
        }

        public void setKaidanBean(InspectionBean kaidanBean) {
            this.kaidanBean = kaidanBean;
        }

        public Integer getKindid() {
            return kindid;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public PresBean getPreAdviceBean() {
            return preAdviceBean;
        }

        public PresBean getPresBean() {
            return presBean;
        }

        public void setPresBean(PresBean presBean) {
            this.presBean = presBean;
        }

        public Integer getPurchaseId() {
            return purchaseId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoBaseBean getVideoBean() {
            return videoBean;
        }

        public void setVideoBean(VideoBaseBean videoBean) {
            this.videoBean = videoBean;
        }

        public VideoTipBean getVideoTip() {
            return videoTip;
        }

        public void setVideoTip(VideoTipBean videoTip) {
            this.videoTip = videoTip;
        }

        /**
         * seconds is an int and reads 0 when absent; url and filename are separate Strings.
         */
        public static class AudioBean implements Serializable {
            private String filename;
            private int seconds;
            private String url;

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public int getSeconds() {
                return seconds;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class DrugBean implements Serializable {
            private String drugName;
            private String time;
            private String title;
            private int id;

            public String getDrugName() {
                return drugName;
            }

            public String getTime() {
                return time;
            }

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * prescripttype and ageDescribe have setters but no getters, so ageDescribe is read only
         * inside getPatientinfo().
         */
        public static class EcPresBean implements Serializable {
            private String ageDescribe;
            private String diagnose;
            private String id;
            private String presName;
            private int prescripttype;
            private String time;
            private String patientinfo;
            private String patName;
            private String patSex;

            public void setAgeDescribe(String ageDescribe) {
                this.ageDescribe = ageDescribe;
            }

            public String getDiagnose() {
                return diagnose;
            }

            public void setDiagnose(String diagnose) {
                this.diagnose = diagnose;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPresName() {
                return presName;
            }

            public void setPresName(String presName) {
                this.presName = presName;
            }

            public void setPrescripttype(int prescripttype) {
                this.prescripttype = prescripttype;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /** The card's patient line: the patient the sender set (sex "0" is male), else the server's text. */
            public String getPatientinfo() {
                // Example: patName "A", patSex "0" and ageDescribe "30" give "A（男 30）". A null or
                // "1" patSex picks the other label, and a null ageDescribe is joined as the text
                // "null". Only a null patName returns patientinfo; an empty patName still builds
                // the line.
                return patName == null ? patientinfo : patName + "（" + ("0".equals(patSex) ? "男" : "女") + " " + ageDescribe + "）";
            }

            public void setPatName(String patName) {
                this.patName = patName;
            }

            public void setPatSex(String patSex) {
                this.patSex = patSex;
            }
        }

        /**
         * width and height are ints and read 0 when absent.
         */
        public static class ImgBean implements Serializable {
            private int height;
            private String imgurl;
            private int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * age, id and sex are ints that default to 0, while itemNum is an Integer and stays null
         * when missing.
         */
        public static class InspectionBean implements Serializable {
            private int age;
            private String checkName;
            private String diagnose;
            private int id;
            private String itemName;
            private Integer itemNum;
            private String name;
            private int sex;
            private String time;

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getCheckName() {
                return checkName;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }

            public String getDiagnose() {
                return diagnose;
            }

            public void setDiagnose(String diagnose) {
                this.diagnose = diagnose;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public Integer getItemNum() {
                return itemNum;
            }

            public void setItemNum(Integer itemNum) {
                this.itemNum = itemNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Shared by presBean and preAdviceBean. Its Integer fields stay null when absent, while
         * serverType is an int and reads 0. pharmacyid can be set but has no getter.
         */
        public static class PresBean implements Serializable {
            private String id;
            private Integer isMd;
            private Integer prescripttype;
            private Integer purchaseType;
            private int serverType;
            private String diagnose;
            private String patAge;
            private String patName;
            private String patSex;
            private String presName;
            private String time;
            private String patientinfo;
            private Integer pharmacyid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Integer getIsMd() {
                return isMd;
            }

            public Integer getPrescripttype() {
                return prescripttype;
            }

            public void setPrescripttype(Integer prescripttype) {
                this.prescripttype = prescripttype;
            }

            public Integer getPurchaseType() {
                return purchaseType;
            }

            public int getServerType() {
                return serverType;
            }

            public void setServerType(int serverType) {
                this.serverType = serverType;
            }

            public String getDiagnose() {
                return diagnose;
            }

            public void setDiagnose(String diagnose) {
                this.diagnose = diagnose;
            }

            public String getPatAge() {
                return patAge;
            }

            public void setPatAge(String patAge) {
                this.patAge = patAge;
            }

            public String getPatName() {
                return patName;
            }

            public void setPatName(String patName) {
                this.patName = patName;
            }

            public String getPatSex() {
                return patSex;
            }

            public void setPatSex(String patSex) {
                this.patSex = patSex;
            }

            public String getPresName() {
                return presName;
            }

            public void setPresName(String presName) {
                this.presName = presName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /** The card's patient line: the patient the sender set (sex "0" is male), else the server's text. */
            public String getPatientinfo() {
                // Unlike the EcPresBean version, this one appends a fixed suffix after patAge, so
                // patName "A", patSex "1" and patAge "30" give "A（女 30岁）". A null patName returns
                // patientinfo unchanged, which may itself be null.
                return patName == null ? patientinfo : patName + "（" + ("0".equals(patSex) ? "男" : "女") + " " + patAge + "岁）";
            }

            public void setPharmacyid(Integer pharmacyid) {
                this.pharmacyid = pharmacyid;
            }
        }

        /**
         * Pairs a content text with a time string; both are settable.
         */
        public static class VideoBaseBean implements Serializable {
            private String content;
            private String time;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Read-only; tel is a String, so any phone format passes through unchanged.
         */
        public static class VideoTipBean implements Serializable {
            private String content;
            private String tel;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTel() {
                return tel;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
