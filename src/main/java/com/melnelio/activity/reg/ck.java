package com.melnelio.activity.reg;

import java.io.Serializable;
import java.util.List;

// Field names match the JSON keys of the warehouse list response.
public class ck implements Serializable{
    public List<ck.CkItem> wm;

    public class CkItem implements Serializable {
        public String wm_nm;
        public String wm_code;
    }
}
