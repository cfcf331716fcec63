/*
 * Response for a single image: a result flag and description, plus one object holding the stored
 * path and the image id.
 */
package com.melnelio.model;

import java.io.Serializable;

public class ImageResult implements Serializable {
    public String optFlag;
    public String optDesc;
    public Img res;

    public class Img implements Serializable {
        public String image_path;
        public String imgId;

    }
}
