package com.ixrito.com.feng.model.privilege;

import com.ixrito.com.feng.model.MemberOrderItem;

/**
 * A product found by privilegeserver/app/index/v2/search: a brand's product with its type.
 */
public class PrivilegeProductBean extends MemberOrderItem {
    /** "1" entity, "2" card coupon, "3" top-up */
    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
