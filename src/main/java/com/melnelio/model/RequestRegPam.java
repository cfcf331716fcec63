package com.melnelio.model;

import java.io.Serializable;

/**
 * 用户注册请求数据模型
 */

public class RequestRegPam implements Serializable{

    public String shopArea;//2.	所属区域
    public String shopType;//4.	药店连锁方式
    public String company_type;//4.	药店类别
    public String province;//5.	省（城市id）
    public String city;//6.	市（城市id）
    public String brandName;//1.	单店品牌名称
    public String saleManName;//3.	所属销售人员
    public String shopName;//7.	药店全称
    public String company_id;//8.	销售类型 销售 分销
    public String address;//9.	详细地址
    public String contactName;//10.	联系人
    public String phone;//10.	联系电话
    public String pwd;//密码
    public String account;//账号
    public String wmCode;//仓库编码
    public String secCode;//二次确认密码

}
