package com.example.item;

/**
 * Mutable holder of app details and ad settings. Every value is a String stored exactly as given,
 * with no validation, trimming or conversion, so null and empty strings pass through unchanged.
 * The class declares one constructor, which takes 36 positional arguments, so Java supplies no
 * no-argument constructor and every instance must be built through it.
 */
public class ItemAbout {
    /**
     * The app_name, app_logo, app_desc and app_version fields each have two getters that return
     * the same reference: one in underscore style, such as getApp_name, and one in camel case,
     * such as getAppName. Changing the body of only one of a pair makes the two disagree.
     */
    private String app_name;
    private String app_logo;
    private String app_desc;
    private String app_version;
    /**
     * The fields from author through developedby can be set through the constructor or their
     * setters. They are read only through the camel-case getters further down, such as getAuthor
     * and getDevelopedby.
     */
    private String author;
    private String contact;
    private String email;
    private String website;
    private String privacy;
    private String developedby;

    private String fb_interstitial_ad;
    private String fb_interstitial_id;
    private String fb_interstitial_ad_click;
    private String interstital_ad;
    private String interstital_ad_id;
    private String interstital_ad_click;
    /**
     * appVersion is a field separate from app_version. It has no access modifier, so any class in
     * com.example.item can read or write it directly. No getter in this class returns it;
     * getAppVersion reads app_version.
     */
    String appVersion;
    private String publisher_id;
    private String interstital_every_time;
    private String banner_ad;
    private String banner_ad_id;
    private String rewarded_ad;
    private String rewarded_ad_id;
    private String rewarded_ad_click;
    private String rewarded_every_time;
    private String fb_banner_ad;
    private String fb_banner_id;
    /**
     * The fields from fb_interstitial_every_time through fb_medium_rectangle_every_time are
     * package-private, unlike the private fields around them. Code in the same package can
     * therefore change them without going through their setters.
     */
    String fb_interstitial_every_time;
    String fb_rewarded_ad;
    String fb_rewarded_id;
    String fb_rewarded_ad_click;
    String fb_rewarded_every_time;
    String fb_medium_rectangle;
    String fb_medium_rectangle_id;
    String fb_medium_rectangle_ad_show;
    String fb_medium_rectangle_every_time;
    /**
     * custom_ads, custom_ads_click and custom_ads_html are not constructor parameters. Each stays
     * null on a new object until its setter is called, so callers of their getters must handle
     * null.
     */
    private String custom_ads;
    /**
     * This line declares two private String fields in one statement, custom_ads_click and
     * custom_ads_html, each with its own getter and setter below.
     */
    private String custom_ads_click, custom_ads_html;

    public String getApp_name() {
        return app_name;
    }

    /**
     * Like every setter here, this one replaces the value without checks, so passing null or an
     * empty string is stored as is.
     */
    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * author, contact, email, website, privacy and developedby have their setters here. Their
     * getters use camel-case names and sit after the constructor, so searching for getAuthor
     * rather than a getter next to this setter finds them.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setDevelopedby(String developedby) {
        this.developedby = developedby;
    }

    /**
     * publisher_id is filled from the eighteenth constructor argument, the one right after
     * appVersion.
     */
    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    /**
     * The _every_time and _click values are kept as Strings. This class does no numeric parsing,
     * so a non-numeric value is stored and returned unchanged.
     */
    public String getInterstital_every_time() {
        return interstital_every_time;
    }

    public void setInterstital_every_time(String interstital_every_time) {
        this.interstital_every_time = interstital_every_time;
    }

    public String getBanner_ad() {
        return banner_ad;
    }

    public void setBanner_ad(String banner_ad) {
        this.banner_ad = banner_ad;
    }

    public String getBanner_ad_id() {
        return banner_ad_id;
    }

    public void setBanner_ad_id(String banner_ad_id) {
        this.banner_ad_id = banner_ad_id;
    }

    public String getRewarded_ad() {
        return rewarded_ad;
    }

    public void setRewarded_ad(String rewarded_ad) {
        this.rewarded_ad = rewarded_ad;
    }

    public String getRewarded_ad_id() {
        return rewarded_ad_id;
    }

    public void setRewarded_ad_id(String rewarded_ad_id) {
        this.rewarded_ad_id = rewarded_ad_id;
    }

    public String getRewarded_ad_click() {
        return rewarded_ad_click;
    }

    public void setRewarded_ad_click(String rewarded_ad_click) {
        this.rewarded_ad_click = rewarded_ad_click;
    }

    public String getRewarded_every_time() {
        return rewarded_every_time;
    }

    public void setRewarded_every_time(String rewarded_every_time) {
        this.rewarded_every_time = rewarded_every_time;
    }

    public String getFb_banner_ad() {
        return fb_banner_ad;
    }

    public void setFb_banner_ad(String fb_banner_ad) {
        this.fb_banner_ad = fb_banner_ad;
    }

    public String getFb_banner_id() {
        return fb_banner_id;
    }

    public void setFb_banner_id(String fb_banner_id) {
        this.fb_banner_id = fb_banner_id;
    }

    /**
     * This writes appVersion, not app_version, so neither getApp_version nor getAppVersion
     * reflects the new value. setApp_version is the setter that changes what those two getters
     * return.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getFb_interstitial_every_time() {
        return fb_interstitial_every_time;
    }

    public void setFb_interstitial_every_time(String fb_interstitial_every_time) {
        this.fb_interstitial_every_time = fb_interstitial_every_time;
    }

    public String getFb_rewarded_ad() {
        return fb_rewarded_ad;
    }

    public void setFb_rewarded_ad(String fb_rewarded_ad) {
        this.fb_rewarded_ad = fb_rewarded_ad;
    }

    public String getFb_rewarded_id() {
        return fb_rewarded_id;
    }

    public void setFb_rewarded_id(String fb_rewarded_id) {
        this.fb_rewarded_id = fb_rewarded_id;
    }

    public String getFb_rewarded_ad_click() {
        return fb_rewarded_ad_click;
    }

    public void setFb_rewarded_ad_click(String fb_rewarded_ad_click) {
        this.fb_rewarded_ad_click = fb_rewarded_ad_click;
    }

    public String getFb_rewarded_every_time() {
        return fb_rewarded_every_time;
    }

    public void setFb_rewarded_every_time(String fb_rewarded_every_time) {
        this.fb_rewarded_every_time = fb_rewarded_every_time;
    }

    public String getFb_medium_rectangle() {
        return fb_medium_rectangle;
    }

    public void setFb_medium_rectangle(String fb_medium_rectangle) {
        this.fb_medium_rectangle = fb_medium_rectangle;
    }

    public String getFb_medium_rectangle_id() {
        return fb_medium_rectangle_id;
    }

    public void setFb_medium_rectangle_id(String fb_medium_rectangle_id) {
        this.fb_medium_rectangle_id = fb_medium_rectangle_id;
    }

    public String getFb_medium_rectangle_ad_show() {
        return fb_medium_rectangle_ad_show;
    }

    public void setFb_medium_rectangle_ad_show(String fb_medium_rectangle_ad_show) {
        this.fb_medium_rectangle_ad_show = fb_medium_rectangle_ad_show;
    }

    public String getFb_medium_rectangle_every_time() {
        return fb_medium_rectangle_every_time;
    }

    public void setFb_medium_rectangle_every_time(String fb_medium_rectangle_every_time) {
        this.fb_medium_rectangle_every_time = fb_medium_rectangle_every_time;
    }

    /**
     * This returns null unless setCustom_ads has been called, because the constructor leaves
     * custom_ads unset.
     */
    public String getCustom_ads() {
        return custom_ads;
    }

    public void setCustom_ads(String custom_ads) {
        this.custom_ads = custom_ads;
    }

    public String getCustom_ads_html() {
        return custom_ads_html;
    }

    public void setCustom_ads_html(String custom_ads_html) {
        this.custom_ads_html = custom_ads_html;
    }

    public String getCustom_ads_click() {
        return custom_ads_click;
    }

    public void setCustom_ads_click(String custom_ads_click) {
        this.custom_ads_click = custom_ads_click;
    }

    /**
     * All 36 arguments are positional Strings, so the compiler cannot catch two swapped arguments.
     * The order is: app fields (1 to 10), interstitial settings (11 to 16), appVersion (17), then
     * publisher and the remaining ad settings (18 to 36). For example, the fourth argument becomes
     * app_version and the seventeenth becomes appVersion, so passing a version only in position 4
     * leaves appVersion holding whatever was passed seventeenth.
     */
    public ItemAbout(String app_name, String app_logo, String app_desc, String app_version, String author, String contact, String email, String website, String privacy, String developedby, String fb_interstitial_ad,
                     String fb_interstitial_id, String fb_interstitial_ad_click, String interstital_ad, String interstital_ad_id, String interstital_ad_click,
                     String appVersion, String publisher_id, String interstital_every_time, String banner_ad, String banner_ad_id, String rewarded_ad, String rewarded_ad_id, String rewarded_ad_click,
                     String rewarded_every_time, String fb_banner_ad, String fb_banner_id, String fb_interstitial_every_time, String fb_rewarded_ad, String fb_rewarded_id, String fb_rewarded_ad_click, String fb_rewarded_every_time, String fb_medium_rectangle, String fb_medium_rectangle_id, String fb_medium_rectangle_ad_show, String fb_medium_rectangle_every_time) {
        // Each parameter has the same name as its field and shadows it, so the this. prefix is
        // what targets the field. Without it, the line assigns the parameter to itself and the
        // field keeps its default null.
        this.app_name = app_name;
        this.app_logo = app_logo;
        this.app_desc = app_desc;
        this.app_version = app_version;
        this.author = author;
        this.contact = contact;
        this.email = email;
        this.website = website;
        this.privacy = privacy;
        this.developedby = developedby;
        this.fb_interstitial_ad = fb_interstitial_ad;
        this.fb_interstitial_id = fb_interstitial_id;
        this.fb_interstitial_ad_click = fb_interstitial_ad_click;
        this.interstital_ad = interstital_ad;
        this.interstital_ad_id = interstital_ad_id;
        this.interstital_ad_click = interstital_ad_click;
        this.appVersion = appVersion;
        this.publisher_id = publisher_id;
        this.interstital_every_time = interstital_every_time;
        this.banner_ad = banner_ad;
        this.banner_ad_id = banner_ad_id;
        this.rewarded_ad = rewarded_ad;
        this.rewarded_ad_id = rewarded_ad_id;
        this.rewarded_ad_click = rewarded_ad_click;
        this.rewarded_every_time = rewarded_every_time;
        // These assignments differ from the ones above only in spacing. They fill the fb_ banner,
        // rewarded and medium-rectangle fields from arguments 26 to 36.
        this.fb_banner_ad=fb_banner_ad;
        this.fb_banner_id=fb_banner_id;
        this.fb_interstitial_every_time=fb_interstitial_every_time;
        this.fb_rewarded_ad=fb_rewarded_ad;
        this.fb_rewarded_id=fb_rewarded_id;
        this.fb_rewarded_ad_click=fb_rewarded_ad_click;
        this.fb_rewarded_every_time=fb_rewarded_every_time;
        this.fb_medium_rectangle=fb_medium_rectangle;
        this.fb_medium_rectangle_id=fb_medium_rectangle_id;
        this.fb_medium_rectangle_ad_show=fb_medium_rectangle_ad_show;
        this.fb_medium_rectangle_every_time=fb_medium_rectangle_every_time;
    }

    /**
     * getAppName returns the same field as getApp_name. getAppLogo with getApp_logo and getAppDesc
     * with getApp_desc work the same way, so either name of a pair gives identical results.
     */
    public String getAppName() {
        return this.app_name;
    }

    public String getAppLogo() {
        return this.app_logo;
    }

    public String getAppDesc() {
        return this.app_desc;
    }

    /**
     * This returns app_version, set by the fourth constructor argument or by setApp_version, not
     * the appVersion field that setAppVersion writes.
     */
    public String getAppVersion() {
        return this.app_version;
    }

    /**
     * This is the only getter for author. contact, email, website, privacy and developedby are
     * likewise read only through the camel-case getters that follow.
     */
    public String getAuthor() {
        return this.author;
    }

    public String getContact() {
        return this.contact;
    }

    public String getEmail() {
        return this.email;
    }

    public String getWebsite() {
        return this.website;
    }

    public String getPrivacy() { return this.privacy; }

    public String getDevelopedby() {
        return this.developedby;
    }

    /**
     * These interstital accessors sit after the constructor, apart from the other ad accessors.
     * They read and write the fields that the constructor fills from arguments 14 to 16.
     */
    public String getInterstital_ad() {
        return interstital_ad;
    }

    public void setInterstital_ad(String interstital_ad) {
        this.interstital_ad = interstital_ad;
    }

    public String getInterstital_ad_id() {
        return interstital_ad_id;
    }

    public void setInterstital_ad_id(String interstital_ad_id) {
        this.interstital_ad_id = interstital_ad_id;
    }

    public String getInterstital_ad_click() {
        return interstital_ad_click;
    }

    public void setInterstital_ad_click(String interstital_ad_click) {
        this.interstital_ad_click = interstital_ad_click;
    }

    /**
     * fb_interstitial_ad, fb_interstitial_id and fb_interstitial_ad_click come from constructor
     * arguments 11 to 13. Unlike fb_interstitial_every_time, these three are private, so these
     * accessors are the only way other classes can reach them.
     */
    public String getFb_interstitial_ad() {
        return fb_interstitial_ad;
    }

    public void setFb_interstitial_ad(String fb_interstitial_ad) {
        this.fb_interstitial_ad = fb_interstitial_ad;
    }

    public String getFb_interstitial_id() {
        return fb_interstitial_id;
    }

    public void setFb_interstitial_id(String fb_interstitial_id) {
        this.fb_interstitial_id = fb_interstitial_id;
    }

    public String getFb_interstitial_ad_click() {
        return fb_interstitial_ad_click;
    }

    public void setFb_interstitial_ad_click(String fb_interstitial_ad_click) {
        this.fb_interstitial_ad_click = fb_interstitial_ad_click;
    }
}
