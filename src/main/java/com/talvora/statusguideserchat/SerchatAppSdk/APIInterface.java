package com.talvora.statusguideserchat.SerchatAppSdk;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {

    // The same document SplashActivity.getdata reads with Volley, parsed into SdkMainModel.
    @GET("Displayrecord.php?PackageName=com.talvora.statusguideserchat&&DAId=25")
    Call<SdkMainModel> doGetListResources();
}
