/*
 * Declares the HTTP endpoints of the server as Retrofit methods. Almost all of them POST to a path
 * relative to a base URL, and each returns an RxJava Observable of a typed result. Most take a
 * prebuilt RequestBody, so the caller chooses the payload and its media type; appLogin is the only
 * method that also fixes the Content-Type and Accept headers. The two upload methods send
 * multipart parts to the same path and pass appUserId and appPhoneSid as query parameters; they
 * differ only in sending one part or a list. typeList is the only call with no body at all.
 */
package com.melriza.cloudshop;

import com.melriza.cloudshop.adapter.FeedSaveResult;
import com.melriza.cloudshop.entity.AppInfoResult;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.BuyGoodsResult;
import com.melriza.cloudshop.entity.CustomerListResult;
import com.melriza.cloudshop.entity.DriverInfoResult;
import com.melriza.cloudshop.entity.EnumFindAllResult;
import com.melriza.cloudshop.entity.FeedTypeResult;
import com.melriza.cloudshop.entity.GoodsDetailResult;
import com.melriza.cloudshop.entity.GoodsInfoResult;
import com.melriza.cloudshop.entity.GoodsRecordResult;
import com.melriza.cloudshop.entity.LoginResult;
import com.melriza.cloudshop.entity.NewsDetailResult;
import com.melriza.cloudshop.entity.NewsListResult;
import com.melriza.cloudshop.entity.OrderDetailResult;
import com.melriza.cloudshop.entity.OrderListResult;
import com.melriza.cloudshop.entity.PurchaseCommitResult;
import com.melriza.cloudshop.entity.PurchaseListResult;
import com.melriza.cloudshop.entity.RecordDetailResult;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.entity.SaleManageListResult;
import com.melriza.cloudshop.entity.SaleOrderListResult;
import com.melriza.cloudshop.entity.SalesListResult;
import com.melriza.cloudshop.entity.UpLoadResult;
import com.melriza.cloudshop.entity.UpdatePassResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * Base URL for the relative paths below. The trailing slash matters: Retrofit resolves
     * "api/..." against this URL, and without the slash the last path segment of the base would be
     * replaced.
     */
    public static final String HOST = "https://app.shop.example/";

    /**
     * Holds the same value as HOST, so whichever constant the client is built with, every endpoint
     * below resolves to the same server.
     */
    public static final String CHOST = "https://app.shop.example/";

    //默认超时时间
    public static final long DEFAULT_TIMEOUT = 10;

    /**
     * 描述：用户登录
     */
    @POST("api/ams/user/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<LoginResult> appLogin(@Body RequestBody loginBody);

    /**
     * 描述：获取物资字典信息
     */
    @POST("api/enum/findAll")
    Observable<EnumFindAllResult> enumFindAll(@Body RequestBody enumFindAllBody);

    /**
     * 描述：提交发货信息
     */
    @POST("api/ys/order/delivery/insert")
    Observable<BaseResult> deliveryInsert(@Body RequestBody deliveryInsert);

    /**
     * 描述：根据车牌号获取司机信息
     */
    @POST("api/ys/order/delivery/getDriverInfoByCarNo")
    Observable<DriverInfoResult> getDriverInfoByCarNo(@Body RequestBody driverInfo);

    /**
     * 描述：初始化上传物资信息
     */
    @POST("api/ys/order/delivery/init_page_param")
    Observable<GoodsDetailResult> initPageParam(@Body RequestBody driverInfo);

    /**
     * 描述：获取司机上传物资记录
     */
    @POST("api/ys/order/delivery/listOfMine")
    Observable<GoodsRecordResult> listOfMine(@Body RequestBody driverInfo);

    /**
     * 上传单个文件
     */
    @Multipart
    @POST("api/ams/file/upLoad")
    Observable<UpLoadResult> uploadSingleFileNoPressed(@Query("appUserId") int appUserId,
                                                       @Query("appPhoneSid") String appPhoneSid,
                                                       @Part MultipartBody.Part files);

    /**
     * 批量上传数据
     */
    @Multipart
    @POST("api/ams/file/upLoad")
    Observable<UpLoadResult> uploadListFileNoPressed(@Query("appUserId") int appUserId,
                                                     @Query("appPhoneSid") String appPhoneSid,
                                                     @Part List<MultipartBody.Part> files);

    /**
     * 根据物裕id查询记录详情
     */
    @POST("api/ys/order/delivery/getById")
    Observable<RecordDetailResult> getById(@Body RequestBody reqBody);

    /**
     * 描述：确认收货
     */
    @POST("api/ys/order/delivery/receipt")
    Observable<BaseResult> receipt(@Body RequestBody driverInfo);

    /**
     * 描述：获取版本更新信息
     */
    @POST("api/app/version/upgrade")
    Observable<AppInfoResult> queryAppVersion(@Body RequestBody appinfoResult);

    /**
     * 获取商品类别
     */

    @POST("api/bms/dicts/getProductSku")
    Observable<GoodsInfoResult> getProductSku(@Body RequestBody productSku);

    /**
     * 描述：提交采购信息
     */
    @POST("api/goods/buyGoods")
    Observable<BuyGoodsResult> buyGoods(@Body RequestBody buyGoodsResult);

    /**
     * 描述：我的采购信息
     */
    @POST("api/goods/queryMyOrderList")
    Observable<OrderListResult> queryMyOrderList(@Body RequestBody buyGoodsResult);

    /**
     * 描述：我的采购信息详情
     */
    @POST("api/goods/viewMyOrderDetail")
    Observable<OrderDetailResult> viewMyOrderDetail(@Body RequestBody buyGoodsResult);

    /**
     * 描述：查询用户角色
     */
    @POST("api/ams/user/queryRoleOfUser")
    Observable<SalesListResult> queryRoleOfUser(@Body RequestBody salesListBody);

    /**
     * 描述：销售大厅专用查询
     */
    @POST("api/goods/querySaleGoodsList")
    Observable<SaleGoodsListResult> querySaleGoodsList(@Body RequestBody brandSaleList);

    /**
     * 描述：采购大厅专用查询
     */
    @POST("api/goods/queryPurchaseGoodsList")
    Observable<PurchaseListResult> queryPurchaseGoodsList(@Body RequestBody purchaseList);

    /**
     * 提交采购信息
     */
    @POST("api/goods/savePurchaseOrder")
    Observable<PurchaseCommitResult> savePurchaseOrder(@Body RequestBody sendStr);

    /**
     * 修改用户密码
     */
    @POST("api/ams/user/modifyPassword")
    Observable<UpdatePassResult> modifyPassword(@Body RequestBody passStr);

    /**
     * 忘记密码：提交
     */
    @POST("api/ams/user/forgetPassSubmit")
    Observable<BaseResult> forgetPassSubmit(@Body RequestBody passStr);

    /**
     * 忘记密码：下一步
     */
    @POST("api/ams/user/forgetPassNext")
    Observable<BaseResult> forgetPassNext(@Body RequestBody passStr);

    /**
     * 发送消息
     */
    @POST("api/message/sendMessage")
    Observable<BaseResult> sendMessage(@Body RequestBody passStr);

    /**
     * Posts the caller's body to the order-remove path and parses the reply as a BaseResult. Like
     * every method here, nothing is sent until the returned Observable is subscribed.
     */
    @POST("api/sale/order/remove")
    Observable<BaseResult> orderRemove(@Body RequestBody passStr);

    /**
     * Posts a caller-built body to the contract signing path. Success or failure is read from the
     * returned BaseResult, since no extra result type is declared.
     */
    @POST("api/contract/order/sign")
    Observable<BaseResult> orderSign(@Body RequestBody sendStr);

    /**
     * Fetches a news list into a NewsListResult. The body carries whatever paging or filter fields
     * the caller serialised, because this interface adds no query parameters.
     */
    @POST("api/cms/news/list")
    Observable<NewsListResult> newsList(@Body RequestBody sendStr);

    /**
     * Fetches a single news item into a NewsDetailResult. The caller must put its identifier
     * inside the body, because the path has no placeholder.
     */
    @POST("api/cms/news/getById")
    Observable<NewsDetailResult> newsGetById(@Body RequestBody sendStr);
    /**
     * 我的销售接口
     */
    @POST("api/goods/querySaleManageList")
    Observable<SaleManageListResult> querySaleManageList(@Body RequestBody sendStr);

    /**
     * 提交反馈信息
     */
    @POST("api/bms/feedback/save")
    Observable<FeedSaveResult> feedbackSave(@Body RequestBody sendStr);

    /**
     * 问题类型
     */
    @POST("api/bms/feedback/typeList")
    Observable<FeedTypeResult> typeList();
    /**
     * 描述：查询我的销售订单记录
     */
    @POST("api/goods/queryMySaleOrderList")
    Observable<SaleOrderListResult> queryMySaleOrderList(@Body RequestBody purchaseList);

    /**
     * 描述：销售签收
     */
    @POST("api/goods/cerSave")
    Observable<BaseResult> cerSave(@Body RequestBody contractStr);

    /**
     * Queries customers into a CustomerListResult. It sets no headers, so the server sees whatever
     * media type the caller's RequestBody declares.
     */
    @POST("api/user/customer/queryList")
    Observable<CustomerListResult> customerQueryList(@Body RequestBody customerQueryList);

}
