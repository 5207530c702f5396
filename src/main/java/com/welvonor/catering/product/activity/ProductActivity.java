/*
 * Hosts ProductFragment from the layout and hands it this activity's intent extras as its
 * arguments, so the fragment reads whatever the launcher put in the intent; initData adds nothing.
 */
package com.welvonor.catering.product.activity;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.product.fragment.ProductFragment;

public class ProductActivity extends DWBaseActivity {

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_dish_product);
        ProductFragment dishFrag = (ProductFragment) getSupportFragmentManager().findFragmentById(R.id.dm_fragment);
        dishFrag.setArguments(getIntent().getExtras());
    }

    @Override
    public void initData() {
        super.initData();
    }

}
