/*
 * Tells which hardware product variant the device is by comparing one model string, read from
 * RobotSettings, against the model codes in ProductModel. Each is* check is a fixed list of
 * TextUtils.equals comparisons, so adding a variant to a family means adding its enum constant and
 * also a clause to the matching check.
 */
package com.qualefen.coreservice.client;

import android.text.TextUtils;

/**
 * 产品信息，主要用于定义产品的定制化类型
 */

public class ProductInfo {
    /**
     * Read once when the class is initialized, so a model change after that is not seen by any
     * check here.
     */
    private static final String PRODUCT_MODEL = RobotSettings.getProductModel();
    public static final String HEXIN_ID = "1";
    public static final String JUGE_ID = "2";
    public static final String SWIPE_THERMAL_PRODUCT_ID = "产品ID";

    /**
     * Each constant pairs a name with the model code string that PRODUCT_MODEL is matched against;
     * only some constants are used by the checks below.
     */
    public enum ProductModel{
        CM_XIAOMI_BASE("CM-GB01N"),  //基础版
        CM_XIAOMI_TW("CM-GB01NTW"), //台湾版
        CM_XIAOMI_SWIPE_CARD("CM-GB02N"),  //刷卡
        CM_XIAOMI_MEIDI("CM-GB01M"),
        CM_XIAOMI_COSTDOWN("CM-GB02C"),  //降本
        CM_XIAOMI_HEXIN("CM-GB01R"),
        CM_XIAOMI_JUGE("CM-GB02R"),
        CM_XIAOMI_1p1("CM-GB01C"), //1.1
        CM_XIAOMI_MINI("CM-GB01T"),
        CM_XIAOMI_1P5("OS-R-SG02S"), //1.5
        //=====================Vase=================
        CM_VASE_BASE("CM-GB01L"), //Vase基础版
        CM_VASE_845("CM-GB02L"), //Vase845
        CM_VASE_COSTDOWN("OS-R-SA03S"), //Vase降本
        //=====================BigScreen=================
        CM_BIGSCREEN_821("CM-GB01D"), //BigScreen 821
        CM_BIGSCREEN_845("CM-GB02D"), //BigScreen 845
        CM_BIGSCREEN_COSTDOWN("CM-GB03D"), //BigScreen 降本
        //=====================Ktv=================
        CM_KTV_BASE("CM-GB01K"),
        CM_POSTER_BIGSCREEN("CM-GB02K"), //Poster bigscreen
        CM_KTV_845("OS-R-DG02S"), //KTV 845
        //=====================Conveying=================
        CM_CONVEYING_BASE("CM-GB01J"), //传菜版
        CM_CONVEYING_HUAZHU("CM-GB02J"),
        //=====================DaTou=================
        CM_DATOU_BASE("CM-GB01H"),
        //=====================Delivery=================
        CM_DELIVERY_BASE("OS-R-DR01S"), //配送版
        CM_DELIVERY_OVERSEAS("OS-R-DR01"), //配送版海外版
        //=====================Mini=================
        CM_MINI_TOB("OS-R-SD01B"), //Mini ToB
        CM_MINI_TOC("OS-R-SD01S"), //Mini ToC
        CM_MINI_TOC_OLD("OS-DB01D"); //Mini ToC 旧型号

        private final static String TAG = ProductModel.class.getSimpleName();
        public final String  model;

        ProductModel(String model){
            this.model = model;
        }
    }

    /***
     * Mini 型产品
     */
    public static boolean isMiniProduct(){
        // TextUtils.equals handles null, and no enum code is null, so when no model is set every
        // check returns false rather than throwing.
        return TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_MINI_TOB.model)
                || TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_MINI_TOC.model)
                || TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_MINI_TOC_OLD.model);
    }

    /***
     * 配送型
     */
    public static boolean isDeliveryProduct(){
        return TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_DELIVERY_BASE.model)
                || TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_DELIVERY_OVERSEAS.model);
    }

    /**
     * 海外版
     */
    public static boolean isOverSea(){
        // Only the overseas delivery model counts; every other model, including the base delivery
        // one, returns false.
        return TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_DELIVERY_OVERSEAS.model);
    }

    /**
     * 拉拉降本
     */
    public static boolean isLaraForSale(){
        return TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_BIGSCREEN_COSTDOWN.model);
    }

    public static boolean isMeissa1P5(){
        return TextUtils.equals(PRODUCT_MODEL, ProductModel.CM_XIAOMI_1P5.model);
    }
}
