package androidx.databinding;

import android.view.View;

import com.solrovex.maps.addon.gashme.R;
import com.solrovex.maps.addon.gashme.databinding.FragmentPageBindingImpl;

/**
 * The mapper that the data binding compiler would generate, which DataBindingUtil creates: this
 * app's one data binding layout is R.layout.fragment_page, its root tagged "layout/fragment_page_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "layout/fragment_page_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_page && TAG.equals(view.getTag())) {
            return new FragmentPageBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG.equals(tag) ? R.layout.fragment_page : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
