/*
 * Holds the app configuration values returned by the configuration interface, and it is the type
 * that ICache writes and reads. It extends ErrorMessage, so error fields travel with the values.
 * Apart from the boolean verify, every value is a String, including flags and numbers such as
 * playAuto and videoProbeFreq, so callers must parse them. Fields are declared among their
 * accessors, so some getters appear above the fields they return.
 */
package com.galdeza.movie.model;

public class ConfigEneity extends ErrorMessage{
	/**
	 * 奖品链接
	 */
	private String lotteryUrl;
	/**
	 * 是否开启苹果审核
	 */
	private boolean verify;
	/**
	 * 频道版本号，用于判断是否需要更新
	 */
	private String channelVersion;
	/**
	 * app版本更新图片
	 */
	private String img;
	/**
	 *接口版本号
	 */
	private String version;
	/**
	 * 是否显示身份选择页
	 */
	private String useInsider;
	/**
	 * 直播流探测频率,单位：秒
	 */
	private String videoProbeFreq;
	/**
	 * 是否自动播放， 0否，1是
	 */
	private String playAuto;
	/**
	 * 保留字段5
	 */
	private String extField5;
	private String appShare;
	/**
	 * 保留字段1
	 */
	private String extField1;
	private String extField2;
	private String bluetoothRoom;
	/**
	 * 保留字段3
	 */
	private String extField3;
	/**
	 * 保留字段4
	 */
	private String extField4;

	private String playAd;
	/**
	 * Returns vodPic, which is declared further down next to its setter; Java allows a field to be
	 * used before its declaration in the class body.
	 */
	public String getVodPic() {
		return vodPic;
	}

	public String getPersonalPic() {
		return personalPic;
	}

	public void setPersonalPic(String personalPic) {
		this.personalPic = personalPic;
	}

	/**
	 * Declared after its getter and setter; the position in the class has no effect on behaviour.
	 */
	private String personalPic;
	public String getYugaoPic() {
		return yugaoPic;
	}

	public void setYugaoPic(String yugaoPic) {
		this.yugaoPic = yugaoPic;
	}

	private String yugaoPic;

	public String getZhengpianPic() {
		return zhengpianPic;
	}

	public void setZhengpianPic(String zhengpianPic) {
		this.zhengpianPic = zhengpianPic;
	}

	private String zhengpianPic;

	public String getHuaxuPic() {
		return huaxuPic;
	}

	public void setHuaxuPic(String huaxuPic) {
		this.huaxuPic = huaxuPic;
	}

	private String huaxuPic;

	/**
	 * 端内字段
	 */
	public String getJinrimianfeiPic() {
		return jinrimianfeiPic;
	}

	public void setJinrimianfeiPic(String jinrimianfeiPic) {
		this.jinrimianfeiPic = jinrimianfeiPic;
	}

	private String jinrimianfeiPic;

	/**
	 * Reads the same single verify field as getVerify below, which defaults to false until set.
	 */
	public boolean isVerify() {
		return verify;
	}

	public void setVodPic(String vodPic) {
		this.vodPic = vodPic;
	}

	/**
	 * 点播首页自定义的背景图地址
	 */
	private String vodPic;

	public String getVipPic() {
		return vipPic;
	}

	public void setVipPic(String vipPic) {
		this.vipPic = vipPic;
	}

	/**
	 * 点击VIP有优惠页面自定义的背景图地址
	 */
	private String vipPic;

	/**
	 * These setters store values unchanged; nothing in this class parses or checks them.
	 */
	public void setPlayAd(String playAd) {this.playAd = playAd;}
	public void setLotteryUrl(String lotteryUrl) {this.lotteryUrl = lotteryUrl;}
	public void setVerify(boolean verify) {
		this.verify = verify;
	}
	public void setChannelVersion(String channelVersion) {
		this.channelVersion = channelVersion;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setUseInsider(String useInsider) {this.useInsider = useInsider;}
	/**
	 * The frequency is kept as text in seconds, so a caller must parse it, for example "30" to 30.
	 */
	public void setVideoProbeFreq(String videoProbeFreq) {this.videoProbeFreq = videoProbeFreq;}
	/**
	 * Expected to be "0" or "1" per the field note, but any other string is stored as is.
	 */
	public void setPlayAuto(String playAuto) {this.playAuto = playAuto;}
	public void setExtField5(String extField5) {this.extField5 = extField5;}
	public void setAppShare(String appShare) {this.appShare = appShare;}
	public void setExtField1(String extField1) {this.extField1 = extField1;}
	public void setExtField2(String extField2) {this.extField2 = extField2;}
	public void setBluetoothRoom(String bluetoothRoom) {this.bluetoothRoom = bluetoothRoom;}
	public void setExtField3(String extField3) {this.extField3 = extField3;}
	public void setExtField4(String extField4) {this.extField4 = extField4;}

	/**
	 * The getters return the stored references directly, so any value that was never set comes
	 * back as null.
	 */
	public String getPlayAd(){return this.playAd;}

	public String getLotteryUrl() {return this.lotteryUrl;}
	public boolean getVerify() {
		return verify;
	}
	public String getChannelVersion() {
		return channelVersion;
	}
	public String getImg() {
		return img;
	}
	public String getVersion() {
		return version;
	}
	public String getUseInsider() {return this.useInsider;}
	public String getVideoProbeFreq() {return this.videoProbeFreq;}
	public String getPlayAuto() {return this.playAuto;}
	public String getExtField5() {return this.extField5;}
	public String getAppShare() {return appShare;}
	public String getExtField1() {return extField1;}
	public String getExtField2() {return extField2;}
	public String getBluetoothRoom() {return bluetoothRoom;}
	public String getExtField3() {return extField3;}
	public String getExtField4() {return extField4;}
}
