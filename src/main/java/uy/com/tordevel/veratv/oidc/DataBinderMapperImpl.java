package uy.com.tordevel.veratv.oidc;

/**
 * The data-binding mapper of the sign-in module, which the app's mapper lists among its
 * dependencies. Like the EPG board's, it knows no layout and no variable in this build.
 */
public class DataBinderMapperImpl extends uy.com.tordevel.epgboard.DataBinderMapperImpl {
}
