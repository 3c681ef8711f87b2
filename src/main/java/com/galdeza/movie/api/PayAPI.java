package com.galdeza.movie.api;

import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.ProductInfo;
import com.galdeza.movie.model.VipPage;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 订购接口.
 */
public interface PayAPI {

    /**
     * 使用优惠码订购
     */
    @POST("/order/orderForPromCode")
    void orderForPromCode(@Query("sp_id") String spId,
                          @Query("plat") String plat,
                          @Query("sid") String sid,
                          @Query("productId") String productId,
                          @Query("promCode") String promCode,
                          @Query("token") String token,
                          Callback<ErrorMessage> callback);

    /**
     * 使用免费观影券
     */
    @POST("/order/useVideoFreeCoupon")
    void useVideoFreeCoupon(@Query("sp_id") String spId,
                            @Query("plat") String plat,
                            @Query("productId") String productId,
                            @Query("sid") String sid,
                            @Query("token") String token,
                            Callback<ErrorMessage> callback);

    /**
     * 产品信息
     */
    @POST("/product/getProductByPID")
    void getProductByPID(@Query("sp_id") String spId,
                         @Query("plat") String plat,
                         @Query("sid") String sid,
                         @Query("productId") String productId,
                         @Query("detail") String detail,
                         Callback<ProductInfo> callback);

    /**
     * 影片所属的会员包
     */
    @POST("/product/getVipPackagesByVideo")
    void getVipPackagesByVideo(@Query("sp_id") String spId,
                               @Query("plat") String plat,
                               @Query("mamNodeId") String mamNodeId,
                               @Query("sign") String sign,
                               Callback<VipPage> callback);
}
