package com.briroza.mytidylife;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows one page per entry of MyData.appData[pos]. pos must be 0 or 1, the only rows defined.
 */
public class RuleAdapter extends PagerAdapter {

    private String TAG = RuleAdapter.class.getSimpleName();
    private Activity context;
    int selectedOption = 0;

    public RuleAdapter(Activity context, int pos) {
        this.context = context;
        selectedOption = pos;
    }

    //Used for determining number of pages to be displayed
    @Override
    public int getCount() {
        return MyData.appData[selectedOption].length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;  // Returns if view is created from object
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);  // Get the view to destroy from container
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // -----  create textView
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.quote_text_color));
        //Set attributes for the TextView
        textView.setTextSize(25);
        textView.setGravity(Gravity.CENTER);

        textView.setText(Html.fromHtml(MyData.appData[selectedOption][position].replace("\n", "<br>")));

        // The page must be attached here before it is returned. destroyItem later removes this
        // same object.
        container.addView(textView);
        return textView;
    }

}
