/*
 * Retrofit interface whose three methods each send a GET to the same deals endpoint and differ
 * only in query parameters: paging with an on-sale flag, a search by title, or paging plus a sort
 * field and a descending flag.
 */
package sg.edu.np.mad_assignment_team_c;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APICheapShark {

    @GET("deals")
    Call<List<SalesModel>> getDeals(@Query("onSale") int onSale, @Query("pageSize") int count, @Query("pageNumber") int pagenum);

    @GET("deals")
    Call<List<SalesModel>> getDealTitles(@Query("title") String query);

    @GET("deals")
    Call<List<SalesModel>> getFilteredDeals(@Query("onSale") int onSale, @Query("pageSize") int count,
                                            @Query("pageNumber") int pagenum,
                                            @Query("sortBy") String sort,
                                            @Query("desc") int desc);
}
