/*
 * Retrofit interface with two POST calls: one exchanges a client id, secret and grant type, sent
 * as query parameters, for a token; the other posts a raw string body with Authorization and
 * Client-ID headers and returns game info.
 */
package sg.edu.np.mad_assignment_team_c;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIIGDB {

    @POST("token")
    Call<TokenModel> getToken(@Query("client_id") String client_id,
                              @Query("client_secret") String client_secret,
                              @Query("grant_type") String grant_type);

    @POST("games")
    Call<List<SaleInfoModel>> getGameInfo(@Header("Authorization") String bearer,
                                          @Header("Client-ID") String client,
                                          @Body String body
                                          );
}
