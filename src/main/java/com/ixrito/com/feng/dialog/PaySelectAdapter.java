/*
 * Shows payment channels as a selectable list and maps the chosen row to a numeric pay-type code.
 * Each bean carries its own selected flag. A row tap rewrites the flag on every bean, and then
 * convert repaints each row's icon, title, check mark and divider from those flags.
 */
package com.ixrito.com.feng.dialog;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.PayTypeInfoV2;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;

import java.util.List;

public class PaySelectAdapter extends BaseQuickAdapter<PayTypeInfoV2.DataBean, BaseViewHolder> {
    public PaySelectAdapter(List<PayTypeInfoV2.DataBean> data) {
        super(R.layout.layout_pay_select_item, data);
        // Only the tapped bean keeps its flag, so at most one bean is selected after any tap.
        // Redrawing the whole list repaints both the old and the new check mark.
        setOnItemClickListener((adapter, view, position) -> {
            List<PayTypeInfoV2.DataBean> payBeans = getData();
            for (int j = 0; j < payBeans.size(); j++) {
                payBeans.get(j).setSelected(j == position);
            }
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the code of the first selected bean: "alipay" gives "1" and "weChat" gives "2". Any
     * other type returns null at once, without looking at later beans. Null or empty data, or no
     * selected bean, also gives null.
     */
    public String getPayType() {
        List<PayTypeInfoV2.DataBean> data = getData();
        if (data != null) {
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    PayTypeInfoV2.DataBean bean = data.get(i);
                    if (bean.isSelected()) {
                        if ("alipay".equals(bean.getType())) {
                            return "1";
                        } else if ("weChat".equals(bean.getType())) {
                            return "2";
                        } else {
                            return null;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeInfoV2.DataBean item) {
        Integer iconResId = null;
        String title = "";
        if ("weChat".equals(item.getType())) {
            iconResId = R.drawable.wx_pay;
            title = "微信支付";
        } else if ("alipay".equals(item.getType())) {
            iconResId = R.drawable.ali_pay;
            title = "支付宝支付";
        }

        ImageView iv_pay_img = helper.getView(R.id.iv_pay_img);
        // Rows are recycled, so the image is cleared when the type has no icon; otherwise a logo
        // from an earlier row would remain.
        if (iconResId != null) {
            iv_pay_img.setImageResource(iconResId);
        } else {
            iv_pay_img.setImageDrawable(null);
        }

        // The divider is hidden only on the last row. With two items, position 1 equals 2 - 1, so
        // v_line is not visible there.
        helper
                .setText(R.id.tv_pay_title, getTitle(title, item))
                .setImageResource(R.id.iv_pay_select,
                                  item.isSelected() ? R.drawable.checked : R.drawable.uncheck1)
                .setVisible(R.id.v_line, helper.getAdapterPosition() != getItemCount() - 1);
    }

    /**
     * A non-empty message is appended after a space and styled through the builder at proportion
     * 0.68 and color 0xFFFE5014. Otherwise the plain title is returned.
     */
    private CharSequence getTitle(String title, PayTypeInfoV2.DataBean item) {
        if (!Util.isEmpty(item.getMessage())) {
            return TextUtils.getBuilder(title)
                           .append(" ")
                           .append(item.getMessage())
                           .setProportion(0.68f)
                           .setForegroundColor(0xFFFE5014)
                           .create();
        } else {
            return title;
        }
    }
}
