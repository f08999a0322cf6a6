/*
 * Holds a large set of int switches plus two keyword-based rule objects, as a plain mutable bean
 * with one getter and one setter per field and no other logic. Nothing here validates, combines or
 * derives values. An unset int reads as 0 and an unset rule object reads as null, so what a value
 * means, and which switch wins when several apply, is decided by the code that reads the bean. The
 * two nested rule types are non-static inner classes, so each instance needs an enclosing
 * BlackInfoBean and keeps a reference to it. Every class implements Serializable without declaring
 * serialVersionUID. If instances are stored through Java serialization, the runtime derives that
 * ID from the class shape, so adding, removing or retyping a field or accessor makes earlier
 * serialized forms unreadable.
 */
package com.hz.wzsdk.implarchitecture.risk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 黑名单开关信息bean
 */
public class BlackInfoBean implements Serializable {

    /**
     * This is the broadest switch in the ad block. Like every int field here it has no
     * initializer, so a bean whose setter was never called reads 0. The setter does no range
     * check, so any other int, such as 1, 2 or -1, is stored exactly as given.
     */
    private int banAd;
    /**
     * These are the Banner switches, split by suffix. Each is an independent int. Setting banAd to
     * a nonzero value does not change them, and none of their getters consults banAd. Any
     * precedence among the general, per-suffix and per-format switches therefore has to be applied
     * by the reader.
     */
    private int banAdBannerBd;
    private int banAdBannerKs;
    private int banAdBannerMintegral;
    private int banAdBannerSigmob;
    private int banAdBannerTopon;
    private int banAdBannerTt;
    private int banAdBannerYdadx;
    private int banAdBannerYlh;
    /**
     * These are the switches for a whole suffix, one per suffix. Eight suffixes have one here, and
     * each also appears in the Banner, FullVideo, Info, Interstitial and Video groups. Only Ks, Tt
     * and Ylh also have Draw and Sticker switches. For example, Bd has no Draw or Sticker field,
     * so code that loops over suffixes must handle the missing combinations.
     */
    private int banAdBd;
    /**
     * This is the overall Bz switch. Its format switches put the family name before the format
     * (banAdBzBanner) rather than after it, as the banAdBanner group does. Both orders exist side
     * by side, so a search by format word alone finds only part of the related fields.
     */
    private int banAdBz;
    private int banAdBzBanner;
    private int banAdBzFullVideo;
    private int banAdBzInfo;
    private int banAdBzInterstitial;
    private int banAdBzVideo;
    /**
     * The Dm family has only Banner, FullVideo and Video switches in this ban-Ad form and no
     * banAdDm field. Its remaining switches are banDm, banDmInfo and banDmInterstitial further
     * down. To see all six, search by the family name rather than by prefix.
     */
    private int banAdDmBanner;
    private int banAdDmFullVideo;
    private int banAdDmVideo;
    /**
     * Draw switches exist for only three suffixes. The general banDraw switch further down is a
     * separate field, and this class does not link it to these three.
     */
    private int banAdDrawKs;
    private int banAdDrawTt;
    private int banAdDrawYlh;
    /**
     * These are the FullVideo switches for the same eight suffixes as the Banner, Info,
     * Interstitial and Video groups. None of them is linked to banFullVideo further down.
     */
    private int banAdFullVideoBd;
    private int banAdFullVideoKs;
    private int banAdFullVideoMintegral;
    private int banAdFullVideoSigmob;
    private int banAdFullVideoTopon;
    private int banAdFullVideoTt;
    private int banAdFullVideoYdadx;
    private int banAdFullVideoYlh;
    /**
     * The Hxly family follows the Dm split. banAdHxly and its Banner, FullVideo and Video switches
     * are here. Its Info and Interstitial switches are banHxlyInfo and banHxlyInterstitial in the
     * plain-ban block.
     */
    private int banAdHxly;
    private int banAdHxlyBanner;
    private int banAdHxlyFullVideo;
    private int banAdHxlyVideo;
    /**
     * These are the Info switches per suffix. banInfoFlow further down is a separate field that no
     * accessor here ties to them.
     */
    private int banAdInfoBd;
    private int banAdInfoKs;
    private int banAdInfoMintegral;
    private int banAdInfoSigmob;
    private int banAdInfoTopon;
    private int banAdInfoTt;
    private int banAdInfoYdadx;
    private int banAdInfoYlh;
    /**
     * These are the Interstitial switches per suffix. Like every field in the class, each is read
     * and written only by its own pair of accessors, so changing one has no side effect on any
     * other field of the bean.
     */
    private int banAdInterstitialBd;
    private int banAdInterstitialKs;
    private int banAdInterstitialMintegral;
    private int banAdInterstitialSigmob;
    private int banAdInterstitialTopon;
    private int banAdInterstitialTt;
    private int banAdInterstitialYdadx;
    private int banAdInterstitialYlh;
    /**
     * Ks has eight independent switches: this one plus the Banner, Draw, FullVideo, Info,
     * Interstitial, Sticker and Video switches declared in the groups above and below.
     */
    private int banAdKs;
    /**
     * The Lx family keeps all six of its switches (overall, Banner, FullVideo, Info, Interstitial
     * and Video) in the ban-Ad form. Families such as Mg instead keep their Info and Interstitial
     * switches under the plain ban prefix.
     */
    private int banAdLx;
    private int banAdLxBanner;
    private int banAdLxFullVideo;
    private int banAdLxInfo;
    private int banAdLxInterstitial;
    private int banAdLxVideo;
    /**
     * Only four of the six Mg switches live here. banMgInfo and banMgInterstitial are declared
     * further down without the Ad part of the name.
     */
    private int banAdMg;
    private int banAdMgBanner;
    private int banAdMgFullVideo;
    private int banAdMgVideo;
    private int banAdMintegral;
    /**
     * The Ms family has no banAdMs field. Its switch without a format word is banMs further down,
     * next to banMsInfo and banMsInterstitial.
     */
    private int banAdMsBanner;
    private int banAdMsFullVideo;
    private int banAdMsVideo;
    /**
     * Like Bz, Lx and Wm, this family has all six switches in the ban-Ad form, so none of its
     * fields appear under the plain ban prefix.
     */
    private int banAdOctopus;
    private int banAdOctopusBanner;
    private int banAdOctopusFullVideo;
    private int banAdOctopusInfo;
    private int banAdOctopusInterstitial;
    private int banAdOctopusVideo;
    private int banAdSigmob;
    /**
     * Sticker switches exist for the same three suffixes as the Draw group. banSticker further
     * down is a separate general switch that is not linked to them.
     */
    private int banAdStickerKs;
    private int banAdStickerTt;
    private int banAdStickerYlh;
    /**
     * Four switches of this family are here. Its Info and Interstitial switches sit further down
     * under the plain ban prefix, in the same split as Dm, Hxly, Mg, Ms, Xl and Yd.
     */
    private int banAdTobid;
    private int banAdTobidBanner;
    private int banAdTobidFullVideo;
    private int banAdTobidVideo;
    private int banAdTopon;
    /**
     * This sits among the per-family switches but is one more stored int. Nothing here adds up or
     * checks the other fields, so it reads whatever was last set, or 0 by default.
     */
    private int banAdTotal;
    private int banAdTt;
    /**
     * This family has the same split as the one above. Four switches are in the ban-Ad block, and
     * its Info and Interstitial switches are in the plain-ban block.
     */
    private int banAdUbix;
    private int banAdUbixBanner;
    private int banAdUbixFullVideo;
    private int banAdUbixVideo;
    /**
     * These are the Video switches for the eight suffixes. Like the other format groups, they are
     * not linked to the general banVideo switch further down.
     */
    private int banAdVideoBd;
    private int banAdVideoKs;
    private int banAdVideoMintegral;
    private int banAdVideoSigmob;
    private int banAdVideoTopon;
    private int banAdVideoTt;
    private int banAdVideoYdadx;
    private int banAdVideoYlh;
    /**
     * The Wm family is one of the four that keep all six switches in the ban-Ad form.
     */
    private int banAdWm;
    private int banAdWmBanner;
    private int banAdWmFullVideo;
    private int banAdWmInfo;
    private int banAdWmInterstitial;
    private int banAdWmVideo;
    /**
     * The Xl family has four switches here. banXlInfo and banXlInterstitial are declared under the
     * plain ban prefix.
     */
    private int banAdXl;
    private int banAdXlBanner;
    private int banAdXlFullVideo;
    private int banAdXlVideo;
    /**
     * The Yd family has four switches here, and banYdInfo and banYdInterstitial are further down.
     * banAdYdadx is a different field. A prefix search for banAdYd also matches every Ydadx
     * switch, so check the full name when editing.
     */
    private int banAdYd;
    private int banAdYdBanner;
    private int banAdYdFullVideo;
    private int banAdYdVideo;
    private int banAdYdadx;
    private int banAdYlh;
    /**
     * From here on, the fields drop the Ad part of the prefix. They hold the split-off Info and
     * Interstitial switches of eight families, general format switches, and switches for features
     * such as money, login and withdraw. Each is an int stored as given.
     */
    private int banAnswerMoney;
    private int banAppletMoney;
    /**
     * This general Banner switch stands apart from every banAdBanner field and every family Banner
     * field. The bean keeps banDraw, banFullVideo, banSticker and banVideo independent in the same
     * way.
     */
    private int banBanner;
    private int banBountyMoney;   //赚钱离线悬赏
    private int banBrowseMoney;
    private int banChap;
    private int banCrazyMoney;
    private int banDm;
    private int banDmInfo;
    private int banDmInterstitial;
    private int banDraw;
    private int banEasyMoney;
    private int banExperienceMoney;
    private int banFastPushMoney;
    private int banFullVideo;
    private int banGameMoney;
    /**
     * banHelpHelpMoney and banHelpMoney below are two distinct fields with their own accessors. A
     * setter call on one leaves the other unchanged.
     */
    private int banHelpHelpMoney;
    private int banHelpMoney;
    private int banHoverBall;
    /**
     * These are the first of the split-off Info and Interstitial pairs. Seven other families
     * follow the same split, and their pairs are declared in alphabetical order among the other
     * plain-ban fields.
     */
    private int banHxlyInfo;
    private int banHxlyInterstitial;
    private int banIncreaseRevenue;
    private int banInfoFlow;
    /**
     * Unlike the int switches, this field and the next hold objects and default to null rather
     * than 0. A reader must check for null before calling getLimitAds or getLimitKeyword on them.
     * Otherwise, a bean whose rules were never set throws NullPointerException there.
     */
    private BanInfoKeyword banInfoRenderSelfClick;
    /**
     * This field has the same type as the one above but is a separate reference. If the same
     * object is assigned to both, a list edit made through either getter shows up through the
     * other.
     */
    private BanInfoKeyword banInfoRenderSelfShow;
    private int banKtzMoney;
    private int banLivePromotion;
    private int banLogin;
    private int banMgInfo;
    private int banMgInterstitial;
    /**
     * This is the only Ms field without a format word. Because there is no banAdMs, a reader
     * wanting every Ms switch must combine this one with banMsInfo, banMsInterstitial and the
     * three banAdMs fields above.
     */
    private int banMs;
    private int banMsInfo;
    private int banMsInterstitial;
    private int banMustShortPlay;   //必短剧游戏
    private int banNewbieBag;
    private int banQQMiniGame;  //小游戏
    private int banQuickApp;
    private int banRedBookMoney;   //赚钱小红书
    private int banRewardMoney;
    private int banStableMoney;
    private int banSticker;
    private int banTobidInfo;
    private int banTobidInterstitial;
    private int banUbixInfo;
    private int banUbixInterstitial;
    private int banVideo;
    private int banVoiceRedPacket;   //赚钱语音红包
    private int banWithdraw;
    private int banXlInfo;
    private int banXlInterstitial;
    private int banYdInfo;
    private int banYdInterstitial;
    /**
     * This field is typed int rather than boolean, so its accessors are getIsCheckAd and
     * setIsCheckAd rather than isCheckAd. JavaBeans introspection therefore names the property
     * isCheckAd, the same as the field.
     */
    private int isCheckAd;
    /**
     * This follows the same int-typed pattern as isCheckAd and reads 0 when never set.
     */
    private int isShowAdCollect;

    /**
     * Returns the stored value unchanged. Every getter in this class is a plain return with no
     * computing, clamping or fallback, so a caller sees exactly what the matching setter last
     * wrote.
     */
    public int getBanAd() {
        return banAd;
    }

    /**
     * Overwrites the field without comparing it to the old value or notifying anyone. Every setter
     * here has this form, so the bean has no change tracking, and two writes in a row simply keep
     * the second.
     */
    public void setBanAd(int banAd) {
        this.banAd = banAd;
    }

    /**
     * Returns only the banner switch for this suffix. To know the full state for one suffix and
     * format, a reader must also fetch getBanAdBd and general switches such as getBanAd and
     * getBanBanner, because no accessor here gathers them.
     */
    public int getBanAdBannerBd() {
        return banAdBannerBd;
    }

    public void setBanAdBannerBd(int banAdBannerBd) {
        this.banAdBannerBd = banAdBannerBd;
    }

    public int getBanAdBannerKs() {
        return banAdBannerKs;
    }

    public void setBanAdBannerKs(int banAdBannerKs) {
        this.banAdBannerKs = banAdBannerKs;
    }

    public int getBanAdBannerMintegral() {
        return banAdBannerMintegral;
    }

    public void setBanAdBannerMintegral(int banAdBannerMintegral) {
        this.banAdBannerMintegral = banAdBannerMintegral;
    }

    public int getBanAdBannerSigmob() {
        return banAdBannerSigmob;
    }

    public void setBanAdBannerSigmob(int banAdBannerSigmob) {
        this.banAdBannerSigmob = banAdBannerSigmob;
    }

    public int getBanAdBannerTopon() {
        return banAdBannerTopon;
    }

    public void setBanAdBannerTopon(int banAdBannerTopon) {
        this.banAdBannerTopon = banAdBannerTopon;
    }

    public int getBanAdBannerTt() {
        return banAdBannerTt;
    }

    public void setBanAdBannerTt(int banAdBannerTt) {
        this.banAdBannerTt = banAdBannerTt;
    }

    public int getBanAdBannerYdadx() {
        return banAdBannerYdadx;
    }

    public void setBanAdBannerYdadx(int banAdBannerYdadx) {
        this.banAdBannerYdadx = banAdBannerYdadx;
    }

    public int getBanAdBannerYlh() {
        return banAdBannerYlh;
    }

    public void setBanAdBannerYlh(int banAdBannerYlh) {
        this.banAdBannerYlh = banAdBannerYlh;
    }

    public int getBanAdBd() {
        return banAdBd;
    }

    public void setBanAdBd(int banAdBd) {
        this.banAdBd = banAdBd;
    }

    public int getBanAdBz() {
        return banAdBz;
    }

    public void setBanAdBz(int banAdBz) {
        this.banAdBz = banAdBz;
    }

    public int getBanAdBzBanner() {
        return banAdBzBanner;
    }

    public void setBanAdBzBanner(int banAdBzBanner) {
        this.banAdBzBanner = banAdBzBanner;
    }

    public int getBanAdBzFullVideo() {
        return banAdBzFullVideo;
    }

    public void setBanAdBzFullVideo(int banAdBzFullVideo) {
        this.banAdBzFullVideo = banAdBzFullVideo;
    }

    public int getBanAdBzInfo() {
        return banAdBzInfo;
    }

    public void setBanAdBzInfo(int banAdBzInfo) {
        this.banAdBzInfo = banAdBzInfo;
    }

    public int getBanAdBzInterstitial() {
        return banAdBzInterstitial;
    }

    public void setBanAdBzInterstitial(int banAdBzInterstitial) {
        this.banAdBzInterstitial = banAdBzInterstitial;
    }

    public int getBanAdBzVideo() {
        return banAdBzVideo;
    }

    public void setBanAdBzVideo(int banAdBzVideo) {
        this.banAdBzVideo = banAdBzVideo;
    }

    public int getBanAdDmBanner() {
        return banAdDmBanner;
    }

    public void setBanAdDmBanner(int banAdDmBanner) {
        this.banAdDmBanner = banAdDmBanner;
    }

    public int getBanAdDmFullVideo() {
        return banAdDmFullVideo;
    }

    public void setBanAdDmFullVideo(int banAdDmFullVideo) {
        this.banAdDmFullVideo = banAdDmFullVideo;
    }

    public int getBanAdDmVideo() {
        return banAdDmVideo;
    }

    public void setBanAdDmVideo(int banAdDmVideo) {
        this.banAdDmVideo = banAdDmVideo;
    }

    public int getBanAdDrawKs() {
        return banAdDrawKs;
    }

    public void setBanAdDrawKs(int banAdDrawKs) {
        this.banAdDrawKs = banAdDrawKs;
    }

    public int getBanAdDrawTt() {
        return banAdDrawTt;
    }

    public void setBanAdDrawTt(int banAdDrawTt) {
        this.banAdDrawTt = banAdDrawTt;
    }

    public int getBanAdDrawYlh() {
        return banAdDrawYlh;
    }

    public void setBanAdDrawYlh(int banAdDrawYlh) {
        this.banAdDrawYlh = banAdDrawYlh;
    }

    public int getBanAdFullVideoBd() {
        return banAdFullVideoBd;
    }

    public void setBanAdFullVideoBd(int banAdFullVideoBd) {
        this.banAdFullVideoBd = banAdFullVideoBd;
    }

    public int getBanAdFullVideoKs() {
        return banAdFullVideoKs;
    }

    public void setBanAdFullVideoKs(int banAdFullVideoKs) {
        this.banAdFullVideoKs = banAdFullVideoKs;
    }

    public int getBanAdFullVideoMintegral() {
        return banAdFullVideoMintegral;
    }

    public void setBanAdFullVideoMintegral(int banAdFullVideoMintegral) {
        this.banAdFullVideoMintegral = banAdFullVideoMintegral;
    }

    public int getBanAdFullVideoSigmob() {
        return banAdFullVideoSigmob;
    }

    public void setBanAdFullVideoSigmob(int banAdFullVideoSigmob) {
        this.banAdFullVideoSigmob = banAdFullVideoSigmob;
    }

    public int getBanAdFullVideoTopon() {
        return banAdFullVideoTopon;
    }

    public void setBanAdFullVideoTopon(int banAdFullVideoTopon) {
        this.banAdFullVideoTopon = banAdFullVideoTopon;
    }

    public int getBanAdFullVideoTt() {
        return banAdFullVideoTt;
    }

    public void setBanAdFullVideoTt(int banAdFullVideoTt) {
        this.banAdFullVideoTt = banAdFullVideoTt;
    }

    public int getBanAdFullVideoYdadx() {
        return banAdFullVideoYdadx;
    }

    public void setBanAdFullVideoYdadx(int banAdFullVideoYdadx) {
        this.banAdFullVideoYdadx = banAdFullVideoYdadx;
    }

    public int getBanAdFullVideoYlh() {
        return banAdFullVideoYlh;
    }

    public void setBanAdFullVideoYlh(int banAdFullVideoYlh) {
        this.banAdFullVideoYlh = banAdFullVideoYlh;
    }

    public int getBanAdHxly() {
        return banAdHxly;
    }

    public void setBanAdHxly(int banAdHxly) {
        this.banAdHxly = banAdHxly;
    }

    public int getBanAdHxlyBanner() {
        return banAdHxlyBanner;
    }

    public void setBanAdHxlyBanner(int banAdHxlyBanner) {
        this.banAdHxlyBanner = banAdHxlyBanner;
    }

    public int getBanAdHxlyFullVideo() {
        return banAdHxlyFullVideo;
    }

    public void setBanAdHxlyFullVideo(int banAdHxlyFullVideo) {
        this.banAdHxlyFullVideo = banAdHxlyFullVideo;
    }

    public int getBanAdHxlyVideo() {
        return banAdHxlyVideo;
    }

    public void setBanAdHxlyVideo(int banAdHxlyVideo) {
        this.banAdHxlyVideo = banAdHxlyVideo;
    }

    public int getBanAdInfoBd() {
        return banAdInfoBd;
    }

    public void setBanAdInfoBd(int banAdInfoBd) {
        this.banAdInfoBd = banAdInfoBd;
    }

    public int getBanAdInfoKs() {
        return banAdInfoKs;
    }

    public void setBanAdInfoKs(int banAdInfoKs) {
        this.banAdInfoKs = banAdInfoKs;
    }

    public int getBanAdInfoMintegral() {
        return banAdInfoMintegral;
    }

    public void setBanAdInfoMintegral(int banAdInfoMintegral) {
        this.banAdInfoMintegral = banAdInfoMintegral;
    }

    public int getBanAdInfoSigmob() {
        return banAdInfoSigmob;
    }

    public void setBanAdInfoSigmob(int banAdInfoSigmob) {
        this.banAdInfoSigmob = banAdInfoSigmob;
    }

    public int getBanAdInfoTopon() {
        return banAdInfoTopon;
    }

    public void setBanAdInfoTopon(int banAdInfoTopon) {
        this.banAdInfoTopon = banAdInfoTopon;
    }

    public int getBanAdInfoTt() {
        return banAdInfoTt;
    }

    public void setBanAdInfoTt(int banAdInfoTt) {
        this.banAdInfoTt = banAdInfoTt;
    }

    public int getBanAdInfoYdadx() {
        return banAdInfoYdadx;
    }

    public void setBanAdInfoYdadx(int banAdInfoYdadx) {
        this.banAdInfoYdadx = banAdInfoYdadx;
    }

    public int getBanAdInfoYlh() {
        return banAdInfoYlh;
    }

    public void setBanAdInfoYlh(int banAdInfoYlh) {
        this.banAdInfoYlh = banAdInfoYlh;
    }

    public int getBanAdInterstitialBd() {
        return banAdInterstitialBd;
    }

    public void setBanAdInterstitialBd(int banAdInterstitialBd) {
        this.banAdInterstitialBd = banAdInterstitialBd;
    }

    public int getBanAdInterstitialKs() {
        return banAdInterstitialKs;
    }

    public void setBanAdInterstitialKs(int banAdInterstitialKs) {
        this.banAdInterstitialKs = banAdInterstitialKs;
    }

    public int getBanAdInterstitialMintegral() {
        return banAdInterstitialMintegral;
    }

    public void setBanAdInterstitialMintegral(int banAdInterstitialMintegral) {
        this.banAdInterstitialMintegral = banAdInterstitialMintegral;
    }

    public int getBanAdInterstitialSigmob() {
        return banAdInterstitialSigmob;
    }

    public void setBanAdInterstitialSigmob(int banAdInterstitialSigmob) {
        this.banAdInterstitialSigmob = banAdInterstitialSigmob;
    }

    public int getBanAdInterstitialTopon() {
        return banAdInterstitialTopon;
    }

    public void setBanAdInterstitialTopon(int banAdInterstitialTopon) {
        this.banAdInterstitialTopon = banAdInterstitialTopon;
    }

    public int getBanAdInterstitialTt() {
        return banAdInterstitialTt;
    }

    public void setBanAdInterstitialTt(int banAdInterstitialTt) {
        this.banAdInterstitialTt = banAdInterstitialTt;
    }

    public int getBanAdInterstitialYdadx() {
        return banAdInterstitialYdadx;
    }

    public void setBanAdInterstitialYdadx(int banAdInterstitialYdadx) {
        this.banAdInterstitialYdadx = banAdInterstitialYdadx;
    }

    public int getBanAdInterstitialYlh() {
        return banAdInterstitialYlh;
    }

    public void setBanAdInterstitialYlh(int banAdInterstitialYlh) {
        this.banAdInterstitialYlh = banAdInterstitialYlh;
    }

    public int getBanAdKs() {
        return banAdKs;
    }

    public void setBanAdKs(int banAdKs) {
        this.banAdKs = banAdKs;
    }

    public int getBanAdLx() {
        return banAdLx;
    }

    public void setBanAdLx(int banAdLx) {
        this.banAdLx = banAdLx;
    }

    public int getBanAdLxBanner() {
        return banAdLxBanner;
    }

    public void setBanAdLxBanner(int banAdLxBanner) {
        this.banAdLxBanner = banAdLxBanner;
    }

    public int getBanAdLxFullVideo() {
        return banAdLxFullVideo;
    }

    public void setBanAdLxFullVideo(int banAdLxFullVideo) {
        this.banAdLxFullVideo = banAdLxFullVideo;
    }

    public int getBanAdLxInfo() {
        return banAdLxInfo;
    }

    public void setBanAdLxInfo(int banAdLxInfo) {
        this.banAdLxInfo = banAdLxInfo;
    }

    public int getBanAdLxInterstitial() {
        return banAdLxInterstitial;
    }

    public void setBanAdLxInterstitial(int banAdLxInterstitial) {
        this.banAdLxInterstitial = banAdLxInterstitial;
    }

    public int getBanAdLxVideo() {
        return banAdLxVideo;
    }

    public void setBanAdLxVideo(int banAdLxVideo) {
        this.banAdLxVideo = banAdLxVideo;
    }

    public int getBanAdMg() {
        return banAdMg;
    }

    public void setBanAdMg(int banAdMg) {
        this.banAdMg = banAdMg;
    }

    public int getBanAdMgBanner() {
        return banAdMgBanner;
    }

    public void setBanAdMgBanner(int banAdMgBanner) {
        this.banAdMgBanner = banAdMgBanner;
    }

    public int getBanAdMgFullVideo() {
        return banAdMgFullVideo;
    }

    public void setBanAdMgFullVideo(int banAdMgFullVideo) {
        this.banAdMgFullVideo = banAdMgFullVideo;
    }

    public int getBanAdMgVideo() {
        return banAdMgVideo;
    }

    public void setBanAdMgVideo(int banAdMgVideo) {
        this.banAdMgVideo = banAdMgVideo;
    }

    public int getBanAdMintegral() {
        return banAdMintegral;
    }

    public void setBanAdMintegral(int banAdMintegral) {
        this.banAdMintegral = banAdMintegral;
    }

    public int getBanAdMsBanner() {
        return banAdMsBanner;
    }

    public void setBanAdMsBanner(int banAdMsBanner) {
        this.banAdMsBanner = banAdMsBanner;
    }

    public int getBanAdMsFullVideo() {
        return banAdMsFullVideo;
    }

    public void setBanAdMsFullVideo(int banAdMsFullVideo) {
        this.banAdMsFullVideo = banAdMsFullVideo;
    }

    public int getBanAdMsVideo() {
        return banAdMsVideo;
    }

    public void setBanAdMsVideo(int banAdMsVideo) {
        this.banAdMsVideo = banAdMsVideo;
    }

    public int getBanAdOctopus() {
        return banAdOctopus;
    }

    public void setBanAdOctopus(int banAdOctopus) {
        this.banAdOctopus = banAdOctopus;
    }

    public int getBanAdOctopusBanner() {
        return banAdOctopusBanner;
    }

    public void setBanAdOctopusBanner(int banAdOctopusBanner) {
        this.banAdOctopusBanner = banAdOctopusBanner;
    }

    public int getBanAdOctopusFullVideo() {
        return banAdOctopusFullVideo;
    }

    public void setBanAdOctopusFullVideo(int banAdOctopusFullVideo) {
        this.banAdOctopusFullVideo = banAdOctopusFullVideo;
    }

    public int getBanAdOctopusInfo() {
        return banAdOctopusInfo;
    }

    public void setBanAdOctopusInfo(int banAdOctopusInfo) {
        this.banAdOctopusInfo = banAdOctopusInfo;
    }

    public int getBanAdOctopusInterstitial() {
        return banAdOctopusInterstitial;
    }

    public void setBanAdOctopusInterstitial(int banAdOctopusInterstitial) {
        this.banAdOctopusInterstitial = banAdOctopusInterstitial;
    }

    public int getBanAdOctopusVideo() {
        return banAdOctopusVideo;
    }

    public void setBanAdOctopusVideo(int banAdOctopusVideo) {
        this.banAdOctopusVideo = banAdOctopusVideo;
    }

    public int getBanAdSigmob() {
        return banAdSigmob;
    }

    public void setBanAdSigmob(int banAdSigmob) {
        this.banAdSigmob = banAdSigmob;
    }

    public int getBanAdStickerKs() {
        return banAdStickerKs;
    }

    public void setBanAdStickerKs(int banAdStickerKs) {
        this.banAdStickerKs = banAdStickerKs;
    }

    public int getBanAdStickerTt() {
        return banAdStickerTt;
    }

    public void setBanAdStickerTt(int banAdStickerTt) {
        this.banAdStickerTt = banAdStickerTt;
    }

    public int getBanAdStickerYlh() {
        return banAdStickerYlh;
    }

    public void setBanAdStickerYlh(int banAdStickerYlh) {
        this.banAdStickerYlh = banAdStickerYlh;
    }

    public int getBanAdTobid() {
        return banAdTobid;
    }

    public void setBanAdTobid(int banAdTobid) {
        this.banAdTobid = banAdTobid;
    }

    public int getBanAdTobidBanner() {
        return banAdTobidBanner;
    }

    public void setBanAdTobidBanner(int banAdTobidBanner) {
        this.banAdTobidBanner = banAdTobidBanner;
    }

    public int getBanAdTobidFullVideo() {
        return banAdTobidFullVideo;
    }

    public void setBanAdTobidFullVideo(int banAdTobidFullVideo) {
        this.banAdTobidFullVideo = banAdTobidFullVideo;
    }

    public int getBanAdTobidVideo() {
        return banAdTobidVideo;
    }

    public void setBanAdTobidVideo(int banAdTobidVideo) {
        this.banAdTobidVideo = banAdTobidVideo;
    }

    public int getBanAdTopon() {
        return banAdTopon;
    }

    public void setBanAdTopon(int banAdTopon) {
        this.banAdTopon = banAdTopon;
    }

    /**
     * Returns the stored field, not a count or sum of other switches. For example, with banAdBd
     * and banAdKs both set to 1 and this field never set, it still returns 0.
     */
    public int getBanAdTotal() {
        return banAdTotal;
    }

    public void setBanAdTotal(int banAdTotal) {
        this.banAdTotal = banAdTotal;
    }

    public int getBanAdTt() {
        return banAdTt;
    }

    public void setBanAdTt(int banAdTt) {
        this.banAdTt = banAdTt;
    }

    public int getBanAdUbix() {
        return banAdUbix;
    }

    public void setBanAdUbix(int banAdUbix) {
        this.banAdUbix = banAdUbix;
    }

    public int getBanAdUbixBanner() {
        return banAdUbixBanner;
    }

    public void setBanAdUbixBanner(int banAdUbixBanner) {
        this.banAdUbixBanner = banAdUbixBanner;
    }

    public int getBanAdUbixFullVideo() {
        return banAdUbixFullVideo;
    }

    public void setBanAdUbixFullVideo(int banAdUbixFullVideo) {
        this.banAdUbixFullVideo = banAdUbixFullVideo;
    }

    public int getBanAdUbixVideo() {
        return banAdUbixVideo;
    }

    public void setBanAdUbixVideo(int banAdUbixVideo) {
        this.banAdUbixVideo = banAdUbixVideo;
    }

    public int getBanAdVideoBd() {
        return banAdVideoBd;
    }

    public void setBanAdVideoBd(int banAdVideoBd) {
        this.banAdVideoBd = banAdVideoBd;
    }

    public int getBanAdVideoKs() {
        return banAdVideoKs;
    }

    public void setBanAdVideoKs(int banAdVideoKs) {
        this.banAdVideoKs = banAdVideoKs;
    }

    public int getBanAdVideoMintegral() {
        return banAdVideoMintegral;
    }

    public void setBanAdVideoMintegral(int banAdVideoMintegral) {
        this.banAdVideoMintegral = banAdVideoMintegral;
    }

    public int getBanAdVideoSigmob() {
        return banAdVideoSigmob;
    }

    public void setBanAdVideoSigmob(int banAdVideoSigmob) {
        this.banAdVideoSigmob = banAdVideoSigmob;
    }

    public int getBanAdVideoTopon() {
        return banAdVideoTopon;
    }

    public void setBanAdVideoTopon(int banAdVideoTopon) {
        this.banAdVideoTopon = banAdVideoTopon;
    }

    public int getBanAdVideoTt() {
        return banAdVideoTt;
    }

    public void setBanAdVideoTt(int banAdVideoTt) {
        this.banAdVideoTt = banAdVideoTt;
    }

    public int getBanAdVideoYdadx() {
        return banAdVideoYdadx;
    }

    public void setBanAdVideoYdadx(int banAdVideoYdadx) {
        this.banAdVideoYdadx = banAdVideoYdadx;
    }

    public int getBanAdVideoYlh() {
        return banAdVideoYlh;
    }

    public void setBanAdVideoYlh(int banAdVideoYlh) {
        this.banAdVideoYlh = banAdVideoYlh;
    }

    public int getBanAdWm() {
        return banAdWm;
    }

    public void setBanAdWm(int banAdWm) {
        this.banAdWm = banAdWm;
    }

    public int getBanAdWmBanner() {
        return banAdWmBanner;
    }

    public void setBanAdWmBanner(int banAdWmBanner) {
        this.banAdWmBanner = banAdWmBanner;
    }

    public int getBanAdWmFullVideo() {
        return banAdWmFullVideo;
    }

    public void setBanAdWmFullVideo(int banAdWmFullVideo) {
        this.banAdWmFullVideo = banAdWmFullVideo;
    }

    public int getBanAdWmInfo() {
        return banAdWmInfo;
    }

    public void setBanAdWmInfo(int banAdWmInfo) {
        this.banAdWmInfo = banAdWmInfo;
    }

    public int getBanAdWmInterstitial() {
        return banAdWmInterstitial;
    }

    public void setBanAdWmInterstitial(int banAdWmInterstitial) {
        this.banAdWmInterstitial = banAdWmInterstitial;
    }

    public int getBanAdWmVideo() {
        return banAdWmVideo;
    }

    public void setBanAdWmVideo(int banAdWmVideo) {
        this.banAdWmVideo = banAdWmVideo;
    }

    public int getBanAdXl() {
        return banAdXl;
    }

    public void setBanAdXl(int banAdXl) {
        this.banAdXl = banAdXl;
    }

    public int getBanAdXlBanner() {
        return banAdXlBanner;
    }

    public void setBanAdXlBanner(int banAdXlBanner) {
        this.banAdXlBanner = banAdXlBanner;
    }

    public int getBanAdXlFullVideo() {
        return banAdXlFullVideo;
    }

    public void setBanAdXlFullVideo(int banAdXlFullVideo) {
        this.banAdXlFullVideo = banAdXlFullVideo;
    }

    public int getBanAdXlVideo() {
        return banAdXlVideo;
    }

    public void setBanAdXlVideo(int banAdXlVideo) {
        this.banAdXlVideo = banAdXlVideo;
    }

    /**
     * Reads only the Yd field. getBanAdYdadx is a different accessor, and neither one falls back
     * to the other.
     */
    public int getBanAdYd() {
        return banAdYd;
    }

    public void setBanAdYd(int banAdYd) {
        this.banAdYd = banAdYd;
    }

    public int getBanAdYdBanner() {
        return banAdYdBanner;
    }

    public void setBanAdYdBanner(int banAdYdBanner) {
        this.banAdYdBanner = banAdYdBanner;
    }

    public int getBanAdYdFullVideo() {
        return banAdYdFullVideo;
    }

    public void setBanAdYdFullVideo(int banAdYdFullVideo) {
        this.banAdYdFullVideo = banAdYdFullVideo;
    }

    public int getBanAdYdVideo() {
        return banAdYdVideo;
    }

    public void setBanAdYdVideo(int banAdYdVideo) {
        this.banAdYdVideo = banAdYdVideo;
    }

    public int getBanAdYdadx() {
        return banAdYdadx;
    }

    public void setBanAdYdadx(int banAdYdadx) {
        this.banAdYdadx = banAdYdadx;
    }

    public int getBanAdYlh() {
        return banAdYlh;
    }

    public void setBanAdYlh(int banAdYlh) {
        this.banAdYlh = banAdYlh;
    }

    public int getBanAnswerMoney() {
        return banAnswerMoney;
    }

    public void setBanAnswerMoney(int banAnswerMoney) {
        this.banAnswerMoney = banAnswerMoney;
    }

    public int getBanAppletMoney() {
        return banAppletMoney;
    }

    public void setBanAppletMoney(int banAppletMoney) {
        this.banAppletMoney = banAppletMoney;
    }

    public int getBanBanner() {
        return banBanner;
    }

    public void setBanBanner(int banBanner) {
        this.banBanner = banBanner;
    }

    public int getBanBountyMoney() {
        return banBountyMoney;
    }

    public void setBanBountyMoney(int banBountyMoney) {
        this.banBountyMoney = banBountyMoney;
    }

    public int getBanBrowseMoney() {
        return banBrowseMoney;
    }

    public void setBanBrowseMoney(int banBrowseMoney) {
        this.banBrowseMoney = banBrowseMoney;
    }

    public int getBanChap() {
        return banChap;
    }

    public void setBanChap(int banChap) {
        this.banChap = banChap;
    }

    public int getBanCrazyMoney() {
        return banCrazyMoney;
    }

    public void setBanCrazyMoney(int banCrazyMoney) {
        this.banCrazyMoney = banCrazyMoney;
    }

    public int getBanDm() {
        return banDm;
    }

    public void setBanDm(int banDm) {
        this.banDm = banDm;
    }

    public int getBanDmInfo() {
        return banDmInfo;
    }

    public void setBanDmInfo(int banDmInfo) {
        this.banDmInfo = banDmInfo;
    }

    public int getBanDmInterstitial() {
        return banDmInterstitial;
    }

    public void setBanDmInterstitial(int banDmInterstitial) {
        this.banDmInterstitial = banDmInterstitial;
    }

    public int getBanDraw() {
        return banDraw;
    }

    public void setBanDraw(int banDraw) {
        this.banDraw = banDraw;
    }

    public int getBanEasyMoney() {
        return banEasyMoney;
    }

    public void setBanEasyMoney(int banEasyMoney) {
        this.banEasyMoney = banEasyMoney;
    }

    public int getBanExperienceMoney() {
        return banExperienceMoney;
    }

    public void setBanExperienceMoney(int banExperienceMoney) {
        this.banExperienceMoney = banExperienceMoney;
    }

    public int getBanFastPushMoney() {
        return banFastPushMoney;
    }

    public void setBanFastPushMoney(int banFastPushMoney) {
        this.banFastPushMoney = banFastPushMoney;
    }

    /**
     * This getter is independent of every per-suffix FullVideo getter above. No getter here falls
     * back from a specific switch to a general one or from a general switch to a specific one.
     */
    public int getBanFullVideo() {
        return banFullVideo;
    }

    public void setBanFullVideo(int banFullVideo) {
        this.banFullVideo = banFullVideo;
    }

    public int getBanGameMoney() {
        return banGameMoney;
    }

    public void setBanGameMoney(int banGameMoney) {
        this.banGameMoney = banGameMoney;
    }

    public int getBanHelpHelpMoney() {
        return banHelpHelpMoney;
    }

    public void setBanHelpHelpMoney(int banHelpHelpMoney) {
        this.banHelpHelpMoney = banHelpHelpMoney;
    }

    public int getBanHelpMoney() {
        return banHelpMoney;
    }

    public void setBanHelpMoney(int banHelpMoney) {
        this.banHelpMoney = banHelpMoney;
    }

    public int getBanHoverBall() {
        return banHoverBall;
    }

    public void setBanHoverBall(int banHoverBall) {
        this.banHoverBall = banHoverBall;
    }

    public int getBanHxlyInfo() {
        return banHxlyInfo;
    }

    public void setBanHxlyInfo(int banHxlyInfo) {
        this.banHxlyInfo = banHxlyInfo;
    }

    public int getBanHxlyInterstitial() {
        return banHxlyInterstitial;
    }

    public void setBanHxlyInterstitial(int banHxlyInterstitial) {
        this.banHxlyInterstitial = banHxlyInterstitial;
    }

    public int getBanIncreaseRevenue() {
        return banIncreaseRevenue;
    }

    public void setBanIncreaseRevenue(int banIncreaseRevenue) {
        this.banIncreaseRevenue = banIncreaseRevenue;
    }

    public int getBanInfoFlow() {
        return banInfoFlow;
    }

    public void setBanInfoFlow(int banInfoFlow) {
        this.banInfoFlow = banInfoFlow;
    }

    /**
     * Returns the object itself, not a copy. Changes made through it, such as adding to its lists,
     * change this bean's rule as well.
     */
    public BanInfoKeyword getBanInfoRenderSelfClick() {
        return banInfoRenderSelfClick;
    }

    /**
     * Accepts null, which returns the field to its initial state. A non-null object is kept by
     * reference, so the caller and the bean share it afterwards.
     */
    public void setBanInfoRenderSelfClick(BanInfoKeyword banInfoRenderSelfClick) {
        this.banInfoRenderSelfClick = banInfoRenderSelfClick;
    }

    public BanInfoKeyword getBanInfoRenderSelfShow() {
        return banInfoRenderSelfShow;
    }

    public void setBanInfoRenderSelfShow(BanInfoKeyword banInfoRenderSelfShow) {
        this.banInfoRenderSelfShow = banInfoRenderSelfShow;
    }

    public int getBanKtzMoney() {
        return banKtzMoney;
    }

    public void setBanKtzMoney(int banKtzMoney) {
        this.banKtzMoney = banKtzMoney;
    }

    public int getBanLivePromotion() {
        return banLivePromotion;
    }

    public void setBanLivePromotion(int banLivePromotion) {
        this.banLivePromotion = banLivePromotion;
    }

    public int getBanLogin() {
        return banLogin;
    }

    public void setBanLogin(int banLogin) {
        this.banLogin = banLogin;
    }

    public int getBanMgInfo() {
        return banMgInfo;
    }

    public void setBanMgInfo(int banMgInfo) {
        this.banMgInfo = banMgInfo;
    }

    public int getBanMgInterstitial() {
        return banMgInterstitial;
    }

    public void setBanMgInterstitial(int banMgInterstitial) {
        this.banMgInterstitial = banMgInterstitial;
    }

    public int getBanMs() {
        return banMs;
    }

    public void setBanMs(int banMs) {
        this.banMs = banMs;
    }

    public int getBanMsInfo() {
        return banMsInfo;
    }

    public void setBanMsInfo(int banMsInfo) {
        this.banMsInfo = banMsInfo;
    }

    public int getBanMsInterstitial() {
        return banMsInterstitial;
    }

    public void setBanMsInterstitial(int banMsInterstitial) {
        this.banMsInterstitial = banMsInterstitial;
    }

    public int getBanMustShortPlay() {
        return banMustShortPlay;
    }

    public void setBanMustShortPlay(int banMustShortPlay) {
        this.banMustShortPlay = banMustShortPlay;
    }

    public int getBanNewbieBag() {
        return banNewbieBag;
    }

    public void setBanNewbieBag(int banNewbieBag) {
        this.banNewbieBag = banNewbieBag;
    }

    /**
     * The accessor name contains a double capital, but JavaBeans introspection still derives the
     * property name banQQMiniGame, the same as the field. Decapitalizing lowers the first letter
     * because the second letter is lowercase.
     */
    public int getBanQQMiniGame() {
        return banQQMiniGame;
    }

    public void setBanQQMiniGame(int banQQMiniGame) {
        this.banQQMiniGame = banQQMiniGame;
    }

    public int getBanQuickApp() {
        return banQuickApp;
    }

    public void setBanQuickApp(int banQuickApp) {
        this.banQuickApp = banQuickApp;
    }

    public int getBanRedBookMoney() {
        return banRedBookMoney;
    }

    public void setBanRedBookMoney(int banRedBookMoney) {
        this.banRedBookMoney = banRedBookMoney;
    }

    public int getBanRewardMoney() {
        return banRewardMoney;
    }

    public void setBanRewardMoney(int banRewardMoney) {
        this.banRewardMoney = banRewardMoney;
    }

    public int getBanStableMoney() {
        return banStableMoney;
    }

    public void setBanStableMoney(int banStableMoney) {
        this.banStableMoney = banStableMoney;
    }

    public int getBanSticker() {
        return banSticker;
    }

    public void setBanSticker(int banSticker) {
        this.banSticker = banSticker;
    }

    public int getBanTobidInfo() {
        return banTobidInfo;
    }

    public void setBanTobidInfo(int banTobidInfo) {
        this.banTobidInfo = banTobidInfo;
    }

    public int getBanTobidInterstitial() {
        return banTobidInterstitial;
    }

    public void setBanTobidInterstitial(int banTobidInterstitial) {
        this.banTobidInterstitial = banTobidInterstitial;
    }

    public int getBanUbixInfo() {
        return banUbixInfo;
    }

    public void setBanUbixInfo(int banUbixInfo) {
        this.banUbixInfo = banUbixInfo;
    }

    public int getBanUbixInterstitial() {
        return banUbixInterstitial;
    }

    public void setBanUbixInterstitial(int banUbixInterstitial) {
        this.banUbixInterstitial = banUbixInterstitial;
    }

    public int getBanVideo() {
        return banVideo;
    }

    public void setBanVideo(int banVideo) {
        this.banVideo = banVideo;
    }

    public int getBanVoiceRedPacket() {
        return banVoiceRedPacket;
    }

    public void setBanVoiceRedPacket(int banVoiceRedPacket) {
        this.banVoiceRedPacket = banVoiceRedPacket;
    }

    public int getBanWithdraw() {
        return banWithdraw;
    }

    public void setBanWithdraw(int banWithdraw) {
        this.banWithdraw = banWithdraw;
    }

    public int getBanXlInfo() {
        return banXlInfo;
    }

    public void setBanXlInfo(int banXlInfo) {
        this.banXlInfo = banXlInfo;
    }

    public int getBanXlInterstitial() {
        return banXlInterstitial;
    }

    public void setBanXlInterstitial(int banXlInterstitial) {
        this.banXlInterstitial = banXlInterstitial;
    }

    public int getBanYdInfo() {
        return banYdInfo;
    }

    public void setBanYdInfo(int banYdInfo) {
        this.banYdInfo = banYdInfo;
    }

    public int getBanYdInterstitial() {
        return banYdInterstitial;
    }

    public void setBanYdInterstitial(int banYdInterstitial) {
        this.banYdInterstitial = banYdInterstitial;
    }

    public int getIsCheckAd() {
        return isCheckAd;
    }

    public void setIsCheckAd(int isCheckAd) {
        this.isCheckAd = isCheckAd;
    }

    public int getIsShowAdCollect() {
        return isShowAdCollect;
    }

    public void setIsShowAdCollect(int isShowAdCollect) {
        this.isShowAdCollect = isShowAdCollect;
    }

    /**
     * A keyword rule made of per-key entries plus one shared keyword list. Because it is a
     * non-static inner class, it can only be created from an existing bean, as bean.new
     * BanInfoKeyword(). Each instance keeps an implicit reference to that bean. Java-serializing a
     * rule therefore writes the enclosing bean too, which works only because the outer class is
     * Serializable as well.
     */
    public class BanInfoKeyword implements Serializable {

        /**
         * Holds per-key entries. The list may contain several LimitAdKeyword objects with the same
         * adKey, because nothing here merges or rejects duplicates. A reader looking up one key
         * must decide whether to take the first match or all of them.
         */
        private List<LimitAdKeyword> limitAds;
        /**
         * A keyword list with no ad key attached, kept apart from the per-key lists inside
         * limitAds. Both lists stay null until their setters are called.
         */
        private List<String> limitKeyword;

        /**
         * Returns the live list, not a copy. Adding or removing entries through the result changes
         * this rule, including for any other holder of the same BanInfoKeyword.
         */
        public List<LimitAdKeyword> getLimitAds() {
            return limitAds;
        }

        /**
         * Stores the caller's list by reference, so later edits to that list change this rule.
         * Passing null clears the field.
         */
        public void setLimitAds(List<LimitAdKeyword> limitAds) {
            this.limitAds = limitAds;
        }

        public List<String> getLimitKeyword() {
            return limitKeyword;
        }

        public void setLimitKeyword(List<String> limitKeyword) {
            this.limitKeyword = limitKeyword;
        }

    }

    /**
     * Pairs one key string with its own keyword list. It is also a non-static inner class, so
     * creating it needs an enclosing BlackInfoBean, and serializing it carries that bean along.
     */
    public class LimitAdKeyword implements Serializable {

        /**
         * Stored exactly as set: not trimmed, case-folded or checked against any list of known
         * keys. Two entries whose keys differ only in case are therefore different keys unless the
         * reader normalizes them.
         */
        private String adKey;

        /**
         * This field shares its name with the field in BanInfoKeyword but belongs to a different
         * class and is never merged with it. A rule can hold both general keywords and per-key
         * keywords.
         */
        private List<String> limitKeyword;

        /**
         * Returns null when setAdKey was never called, so a reader comparing keys must guard
         * against null before calling methods on the result.
         */
        public String getAdKey() {
            return adKey;
        }

        public void setAdKey(String adKey) {
            this.adKey = adKey;
        }

        /**
         * Returns the live list, or null if it was never set. The same sharing rules as in
         * BanInfoKeyword apply.
         */
        public List<String> getLimitKeyword() {
            return limitKeyword;
        }

        /**
         * Keeps the given list by reference without copying, so later caller edits to that list
         * show up in this entry.
         */
        public void setLimitKeyword(List<String> limitKeyword) {
            this.limitKeyword = limitKeyword;
        }

    }

}
