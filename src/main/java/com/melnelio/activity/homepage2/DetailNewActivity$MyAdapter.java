/*
 * Supplies image pages to a pager that seems endless. The count is reported as Integer.MAX_VALUE
 * and each position is wrapped onto the URL list by modulo, so paging past the last image shows
 * the first one again. Each page is a Fresco view sized through AutoUtils and loaded from a fixed
 * base address plus the relative path taken from the list.
 */
package com.melnelio.activity.homepage2;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

import java.util.List;

class DetailNewActivity$MyAdapter extends PagerAdapter {

    final DetailNewActivity activity;
    List<String> imageUrls;
    public DetailNewActivity$MyAdapter(DetailNewActivity activity, List imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);// 删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must not be empty, because position % 0 throws ArithmeticException; for
        // example, with 4 images, position 9 loads image 1.
        Uri uri = Uri.parse("http://scm.example/scm/" + imageUrls.get(position % imageUrls.size()));
        View view = View.inflate(activity, R.layout.item_pager, null);
        final SimpleDraweeView imgHead = (SimpleDraweeView) view.findViewById(R.id.imgHead);
        imgHead.setScaleType(ImageView.ScaleType.FIT_XY);
        imgHead.setLayoutParams(new ViewGroup.LayoutParams(AutoUtils.scaleSize(720), AutoUtils.scaleSize(640)));
        imgHead.setImageURI(uri);

        // The image view is taken out of its inflated layout so it can be added straight to the
        // pager. Android refuses to add a view that still has a parent.
        ViewGroup parent = (ViewGroup) imgHead.getParent();
        if (parent != null) {
            parent.removeView(imgHead);
        }
        container.addView(imgHead);

        return imgHead;
    }
}
