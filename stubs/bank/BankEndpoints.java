// Part of the bank server stand-in (BankServer): the endpoints the app calls, each under the
// service path its base URL names (values/strings_environment.xml).
package bank;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

final class BankEndpoints {

    private BankEndpoints() {
    }

    static void register(BankServer server) {
        SignInEndpoints.register(server);
        TwoStepEndpoints.register(server);
        // Health check (NovaHealthApi): no content when the service is up.
        server.on("GET", "/nova/v1/ping", (data, query, body) -> new BankServer.Reply(204, null));
        server.on("POST", "/nova/v1/log", (data, query, body) -> new BankServer.Reply(204, null));
        // Client status, feature flags and pilots (ClientConfigApi).
        server.on("GET", "/nova/v2/client-config", (data, query, body) -> new BankServer.Reply(200, wrap(data.clientConfig)));
        // The error dictionary (ClientConfigApi), as the data file gives it.
        server.on("GET", "/nova/v1/client-config/dictionary", (data, query, body) -> new BankServer.Reply(200, wrap(data.errorDictionary)));
        AccountEndpoints.register(server);
        DepositEndpoints.register(server);
        InsightsEndpoints.register(server);
        HomeEndpoints.register(server);
        DetailsEndpoints.register(server);
        CreditEndpoints.register(server);
        WalletEndpoints.register(server);
        BillEndpoints.register(server);
        TransferEndpoints.register(server);
        EmtEndpoints.register(server);
        PlanMoveEndpoints.register(server);
        InternationalEndpoints.register(server);
        CashPickupEndpoints.register(server);
        SettingsEndpoints.register(server);
        MfaSetupEndpoints.register(server);
        DcvEndpoints.register(server);
        RecoveryEndpoints.register(server);
        // A STEP account's details and the smart-investor site.
        StepEndpoints.register(server);
        SmartInvestorEndpoints.register(server);
    }

    static JsonObject wrap(Object value) {
        JsonObject reply = new JsonObject();
        reply.add("data", new Gson().toJsonTree(value));
        return reply;
    }
}
