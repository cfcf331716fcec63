/*
 * Serializable holder for a receipt's image data: a flag, a group code and a list of image name
 * and path pairs.
 */
package com.melnelio.activity.receipt.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiptImg implements Serializable {


    public String hasRec;
    public String group_code;


    public List<ImageArrItem> imageArr;

    public class ImageArrItem implements Serializable {
        public String image_name;
        public String image_path;
    }

}
