package com.hq.hqlib.types;

/**
 * The client id and secret the server gives an installation when it is activated; they sign every
 * later request.
 */
public class Active {

    private String client_id;
    private String secrete;

    public String getClientId() {
        return client_id;
    }

    public String getSecrete() {
        return secrete;
    }

    @Override
    public String toString() {
        return "Active{client_id=" + client_id + "}";
    }
}
