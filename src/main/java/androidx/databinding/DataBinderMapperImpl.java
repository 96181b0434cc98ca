package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates (the data binding compiler generates it per
 * app): merges the app's mapper and, through collectDependencies, the libraries' mappers.
 * The sixteen data binding layouts in res/layout are kept in the form that compiler hands to aapt
 * (plain views, the root tagged "layout/<name>_0"), since aapt v1 does not read <layout> files.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cy8.android.myapplication.DataBinderMapperImpl());
    }
}
