package com.prirara.fitness.stub.backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.grpc.Server;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;
import sport.Common;
import sport.CommonServiceGrpc;
import sport.ErrorsOuterClass.Errors;

/**
 * Stand-in for the app's backend. One gRPC method, CommonService.commonCommand, carries every
 * command: cmd_name names it ("/sport.ProfileService/Login"), data holds its request, and the
 * answer's data its response. Beside it, one HTTP port serves the push websocket (/listen), the
 * form upload and the uploaded files, the sign-in service's OAuth call and the trend report.
 * Everything is computed from the requests and the in-memory state, which starts from seed.json.
 *
 * <p>Run on its own from the project root, after {@code mvn -o -q compile} and
 * {@code mvn -o -q dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=target/backend.cp}:
 * {@code java --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED
 * -cp target/classes:$(cat target/backend.cp) com.prirara.fitness.stub.backend.BackendServer [grpcPort] [httpPort]}
 * (defaults 10000 and 8888; seed file: system property fitness.backend.seed, default
 * stubs/backend/seed.json). The app then needs -Dfitness.server=127.0.0.1:10000
 * -Dfitness.push.url=http://127.0.0.1:8888/listen -Dfitness.upload.host=127.0.0.1:8888
 * -Dfitness.media.url=http://127.0.0.1:8888 -Dfitness.web.prefix=http://127.0.0.1:8888.
 * SMS codes are printed as "SMS to &lt;mobile&gt;: &lt;code&gt;".
 */
public class BackendServer {

    /** One command: parses call.data with its request class and returns its response. */
    interface Command {
        MessageLite run(Call call) throws Exception;
    }

    static final class Call {
        /** The caller: CommonRequest.uid, checked against its token unless the command is open. */
        final long uid;
        final ByteString data;

        Call(long uid, ByteString data) {
            this.uid = uid;
            this.data = data;
        }
    }

    /** A refused command: its code goes back as ret_code. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Commands sent without a session (uid 0, token ""). */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "/sport.ProfileService/SendRegistrySms", "/sport.ProfileService/VerifySmsCode",
            "/sport.ProfileService/RegistryUser", "/sport.ProfileService/Login",
            "/sport.ProfileService/SendFindPasswordSms", "/sport.ProfileService/FindUserPassword"));

    final State state = new State();
    private final Map<String, Command> commands = new HashMap<>();
    private final WebServer web = new WebServer(state);
    private Server grpc;

    public BackendServer() {
        AccountHandler.register(state, commands);
        FriendHandler.register(state, commands);
        TrendHandler.register(state, commands);
        MessageHandler.register(state, commands);
        GroupHandler.register(state, commands);
        ClubHandler.register(state, commands);
        web.register(commands);
    }

    /** Binds both ports on loopback (0 = any free port) and loads the seed. */
    public void start(int grpcPort, int httpPort) throws IOException, InterruptedException {
        web.start(httpPort);
        String seed = System.getProperty("fitness.backend.seed", "stubs/backend/seed.json");
        synchronized (state) {
            state.load(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8), web);
        }
        grpc = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), grpcPort))
                .addService(new CommonServiceGrpc.CommonServiceImplBase() {
                    @Override
                    public void commonCommand(Common.CommonRequest request, StreamObserver<Common.CommonResponse> observer) {
                        observer.onNext(handle(request));
                        observer.onCompleted();
                    }
                })
                .build().start();
    }

    public int getGrpcPort() {
        return grpc.getPort();
    }

    public int getHttpPort() {
        return web.getPort();
    }

    public void stop() {
        if (grpc != null) {
            grpc.shutdownNow();
        }
        web.stop();
    }

    /** The last SMS code sent to the mobile ("86-..."), or null: what the phone would show. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.lastSms.get(mobile);
        }
    }

    Common.CommonResponse handle(Common.CommonRequest request) {
        String cmd = request.getCmdName();
        Common.CommonResponse.Builder response = Common.CommonResponse.newBuilder().setCmdName(cmd);
        Command command = commands.get(cmd);
        try {
            if (command == null) {
                throw new Fail(Errors.E_ACCESS_SERVICE_NOT_FOUND_VALUE, "unknown command");
            }
            synchronized (state) {
                if (!OPEN.contains(cmd)) {
                    state.checkSession(request.getToken(), request.getUid());
                }
                response.setData(command.run(new Call(request.getUid(), request.getData())).toByteString());
            }
        } catch (Fail e) {
            response.setRetCode(e.code).setErrMsg(e.getMessage());
        } catch (InvalidProtocolBufferException e) {
            response.setRetCode(Errors.E_ACCESS_PARAM_VALUE).setErrMsg("bad request data");
        } catch (Exception e) {
            e.printStackTrace();
            response.setRetCode(Errors.E_SERVICE_ERROR_VALUE).setErrMsg(String.valueOf(e));
        }
        System.out.println("backend: " + cmd + " uid " + request.getUid() + " -> " + response.getRetCode()
                + (response.getRetCode() == 0 ? "" : " " + response.getErrMsg()));
        return response.build();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 10000, args.length > 1 ? Integer.parseInt(args[1]) : 8888);
        System.out.println("backend: gRPC on 127.0.0.1:" + server.getGrpcPort() + ", HTTP and push on 127.0.0.1:" + server.getHttpPort());
        Thread.currentThread().join();
    }
}
