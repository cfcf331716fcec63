/*
 * Pairs an image path and id with an int index, which reads 0 until set.
 */
package com.melnelio.model;

import java.io.Serializable;

//订单签收后，拍照上传时使用的图片对象
public class LogisticsImagePath implements Serializable {

    public String image_path;
    public int addIndex;
    public String imgId;

}
