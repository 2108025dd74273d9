package sg.edu.np.mad_assignment_team_c;

// Model for the access token returned by the token endpoint
public class TokenModel {
    String access_token;

    /**
     * Null until something sets the field; nothing in this class assigns it.
     */
    public String getAccess_token() {
        return access_token;
    }
}
