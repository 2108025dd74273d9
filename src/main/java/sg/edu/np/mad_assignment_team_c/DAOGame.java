/*
 * Writes and removes sale items under a database node named after the current user's email with
 * dots replaced by underscores, keyed by each item's deal id. MainPage.user must already be set
 * when this object is built.
 */
package sg.edu.np.mad_assignment_team_c;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class DAOGame {

    int maxId;
    private DatabaseReference databaseReference;

    public DAOGame() {
        databaseReference = FirebaseDatabase.getInstance().getReference(MainPage.user.getEmail().replace(".", "_"));
    }

    public Task<Void> add(SalesModel game) {
        // Setting a value under an existing deal id replaces that entry, so adding the same deal
        // twice leaves a single record.
        return databaseReference.child(String.valueOf(game.dealID)).setValue(game);
    }

    public Task<Void> delete(SalesModel game) {
        return databaseReference.child(String.valueOf(game.dealID)).removeValue();
    }
}
