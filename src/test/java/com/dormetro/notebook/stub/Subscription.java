package com.dormetro.notebook.stub;

/** Test code alone: sets the stand-in nursery's subscription, which starts unpaid. */
public final class Subscription {

    private Subscription() {
    }

    public static void setPaid(StubServer server, boolean paid) {
        synchronized (server.api) {
            server.api.subscriptionPaid = paid;
        }
    }
}
