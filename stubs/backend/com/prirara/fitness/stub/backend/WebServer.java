package com.prirara.fitness.stub.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import io.netty.util.AttributeKey;
import sport.Storage;

/**
 * The stand-in's HTTP port:
 * <ul>
 * <li>GET /listen?uid&token&... : the push websocket. Each user's sockets get {"msg_id":N} when
 * the user's message box grows, and once right after opening.</li>
 * <li>POST / : the storage's form upload (multipart token, key, file), checked against the token
 * StorageService/Upload issued; answers {"hash","key"}.</li>
 * <li>GET /.../key[?imageView2/2/w/N | ?vframe/jpg/...] : a stored file by key (the last path
 * segment), an image scaled to width N, or a video's cover frame.</li>
 * <li>GET /sns/oauth2/access_token?appid&secret&code&grant_type : the sign-in service's OAuth
 * step; the same code always stands for the same user (openid).</li>
 * <li>GET /cgi/report_trend?uid&token&trend_id : a trend report.</li>
 * </ul>
 */
final class WebServer {

    private static final String ACCESS_KEY = "stand-in";
    private static final AttributeKey<WebSocketServerHandshaker> HANDSHAKER = AttributeKey.valueOf("handshaker");

    private final State state;
    private final byte[] secret = new byte[20];
    private final Map<Long, Set<Channel>> sockets = new HashMap<>();
    private EventLoopGroup group;
    private Channel server;

    WebServer(State state) {
        this.state = state;
        new SecureRandom().nextBytes(secret);
    }

    void register(Map<String, BackendServer.Command> c) {
        c.put("/sport.StorageService/Upload", call -> {
            Storage.UploadRsp.Builder rsp = Storage.UploadRsp.newBuilder();
            for (Storage.UploadInfo info : Storage.UploadReq.parseFrom(call.data).getInfosList()) {
                String policy = b64(("{\"scope\":" + Json.quote(info.getBucket() + ":" + info.getHash())
                        + ",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
                rsp.addResults(Storage.UploadResult.newBuilder().setToken(ACCESS_KEY + ":" + sign(policy) + ":" + policy));
            }
            return rsp.build();
        });
    }

    void start(int port) throws InterruptedException {
        group = new NioEventLoopGroup(2);
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(256 << 20), new Handler());
                    }
                })
                .bind(InetAddress.getLoopbackAddress(), port).sync().channel();
    }

    int getPort() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    void stop() {
        synchronized (sockets) {
            for (Set<Channel> set : sockets.values()) {
                for (Channel ch : set) {
                    ch.writeAndFlush(new CloseWebSocketFrame(1000, "server stopped")).addListener(ChannelFutureListener.CLOSE);
                }
            }
        }
        if (server != null) {
            server.close().syncUninterruptibly();
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
        }
    }

    /** Tells the user's open sockets that the box now ends at msgId. */
    void push(long uid, long msgId) {
        synchronized (sockets) {
            Set<Channel> set = sockets.get(uid);
            if (set != null) {
                for (Channel ch : set) {
                    ch.writeAndFlush(new TextWebSocketFrame("{\"msg_id\":" + msgId + "}"));
                }
            }
        }
    }

    boolean online(long uid) {
        synchronized (sockets) {
            return sockets.containsKey(uid) && !sockets.get(uid).isEmpty();
        }
    }

    /** Stores a generated picture for a seed image name and returns its URL. */
    String seedImage(String name) {
        int hash = name.hashCode();
        state.files.put(name, picture(480, 320, new Color(0x40 + (hash & 0x7f), 0x40 + (hash >> 8 & 0x7f), 0x40 + (hash >> 16 & 0x7f)), "png"));
        return baseUrl() + "/seed/" + name;
    }

    private final class Handler extends SimpleChannelInboundHandler<Object> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof WebSocketFrame) {
                frame(ctx.channel(), (WebSocketFrame) msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            QueryStringDecoder q = new QueryStringDecoder(req.uri());
            String path = q.path();
            if (path.equals("/listen")) {
                listen(ctx.channel(), req, q);
            } else if (req.method() == HttpMethod.POST && path.equals("/")) {
                upload(ctx.channel(), req);
            } else if (path.equals("/sns/oauth2/access_token")) {
                send(ctx.channel(), HttpResponseStatus.OK, "application/json", oauth(q).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/cgi/report_trend")) {
                send(ctx.channel(), HttpResponseStatus.OK, "application/json", report(q).getBytes(StandardCharsets.UTF_8));
            } else {
                file(ctx.channel(), path.substring(path.lastIndexOf('/') + 1), req.uri().contains("?") ? req.uri().substring(req.uri().indexOf('?') + 1) : "");
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    private void listen(final Channel ch, FullHttpRequest req, QueryStringDecoder q) {
        final long uid;
        try {
            uid = Long.parseLong(param(q, "uid"));
            synchronized (state) {
                state.checkSession(param(q, "token"), uid);
            }
        } catch (Exception e) {
            send(ch, HttpResponseStatus.UNAUTHORIZED, "text/plain", "no session".getBytes(StandardCharsets.UTF_8));
            return;
        }
        WebSocketServerHandshaker handshaker = new WebSocketServerHandshakerFactory(
                "ws://" + req.headers().get(HttpHeaderNames.HOST) + "/listen", null, false).newHandshaker(req);
        if (handshaker == null) {
            WebSocketServerHandshakerFactory.sendUnsupportedVersionResponse(ch);
            return;
        }
        ch.attr(HANDSHAKER).set(handshaker);
        handshaker.handshake(ch, req).addListener(f -> {
            if (!f.isSuccess()) {
                return;
            }
            synchronized (sockets) {
                sockets.computeIfAbsent(uid, k -> new HashSet<>()).add(ch);
            }
            ch.closeFuture().addListener(c -> {
                synchronized (sockets) {
                    sockets.get(uid).remove(ch);
                }
            });
            long last;
            synchronized (state) {
                last = state.lastMsgId(uid);
            }
            ch.writeAndFlush(new TextWebSocketFrame("{\"msg_id\":" + last + "}"));
        });
    }

    private void frame(Channel ch, WebSocketFrame frame) {
        if (frame instanceof PingWebSocketFrame) {
            ch.writeAndFlush(new PongWebSocketFrame(frame.content().retain()));
        } else if (frame instanceof CloseWebSocketFrame) {
            ch.attr(HANDSHAKER).get().close(ch, (CloseWebSocketFrame) frame.retain());
        }
    }

    private void upload(Channel ch, FullHttpRequest req) throws IOException {
        HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
        Map<String, String> fields = new HashMap<>();
        byte[] content = null;
        try {
            for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                if (data instanceof FileUpload) {
                    content = ((FileUpload) data).get();
                } else if (data instanceof Attribute) {
                    fields.put(data.getName(), ((Attribute) data).getValue());
                }
            }
        } finally {
            decoder.destroy();
        }
        String key = fields.get("key");
        String error = content == null || key == null ? "file or key missing" : checkToken(fields.get("token"), key);
        if (error != null) {
            send(ch, HttpResponseStatus.UNAUTHORIZED, "application/json", ("{\"error\":" + Json.quote(error) + "}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (state) {
            state.files.put(key, content);
        }
        String hash = ByteBufUtil.hexDump(sha1(content));
        send(ch, HttpResponseStatus.OK, "application/json",
                ("{\"hash\":\"" + hash + "\",\"key\":" + Json.quote(key) + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** null when the token was issued here, is still valid and names this key. */
    private String checkToken(String token, String key) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            return "bad token";
        }
        Map<String, Object> policy = State.obj(Json.parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)));
        if (State.num(policy, "deadline") < System.currentTimeMillis() / 1000) {
            return "expired token";
        }
        String scope = State.str(policy, "scope");
        return scope.endsWith(":" + key) ? null : "key does not match the token's scope";
    }

    private void file(Channel ch, String key, String query) throws IOException {
        byte[] content;
        synchronized (state) {
            content = state.files.get(key);
        }
        if (content == null) {
            send(ch, HttpResponseStatus.NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = content.length > 8 && content[4] == 'f' && content[5] == 't' && content[6] == 'y' && content[7] == 'p' ? "video/mp4"
                : content.length > 2 && (content[0] & 0xff) == 0xff && (content[1] & 0xff) == 0xd8 ? "image/jpeg"
                : content.length > 1 && content[0] == (byte) 0x89 && content[1] == 'P' ? "image/png" : "application/octet-stream";
        String[] op = query.split("/");
        if (query.startsWith("imageView2/") && op.length >= 4 && type.startsWith("image/")) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
            int width = Integer.parseInt(op[3]);
            if (image != null && width > 0 && width < image.getWidth()) {
                int height = Math.max(1, image.getHeight() * width / image.getWidth());
                BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = scaled.createGraphics();
                g.drawImage(image, 0, 0, width, height, null);
                g.dispose();
                content = encode(scaled, "jpg");
                type = "image/jpeg";
            }
        } else if (query.startsWith("vframe/") && op.length >= 8) {
            // no video decoder here: the cover frame is a plain picture of the asked size
            content = picture(Integer.parseInt(op[5]), Integer.parseInt(op[7]), Color.DARK_GRAY, "jpg");
            type = "image/jpeg";
        }
        send(ch, HttpResponseStatus.OK, type, content);
    }

    private String oauth(QueryStringDecoder q) {
        String code = param(q, "code");
        if (code.isEmpty() || !"authorization_code".equals(param(q, "grant_type"))) {
            return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        }
        // The secret parameter is never read, so any secret is accepted, and a code can be
        // exchanged again and again for a fresh token; the real sign-in service rejects a wrong
        // secret and takes each code only once.
        String openid = "o" + ByteBufUtil.hexDump(sha1((param(q, "appid") + ":" + code).getBytes(StandardCharsets.UTF_8))).substring(0, 27);
        String token;
        synchronized (state) {
            token = state.newId();
            state.wxTokens.put(token, openid);
        }
        return "{\"access_token\":\"" + token + "\",\"expires_in\":7200,\"refresh_token\":\"" + state.newId()
                + "\",\"openid\":\"" + openid + "\",\"scope\":\"snsapi_userinfo\",\"unionid\":\"u" + openid.substring(1) + "\"}";
    }

    private String report(QueryStringDecoder q) {
        synchronized (state) {
            try {
                long uid = Long.parseLong(param(q, "uid"));
                state.checkSession(param(q, "token"), uid);
                long tid = Long.parseLong(param(q, "trend_id"));
                if (!state.trends.containsKey(tid)) {
                    return "{\"ret\":6003}";
                }
                state.reports.computeIfAbsent(tid, k -> new HashSet<>()).add(uid);
                System.out.println("backend: trend " + tid + " reported by " + uid);
                return "{\"ret\":0}";
            } catch (BackendServer.Fail e) {
                return "{\"ret\":" + e.code + "}";
            } catch (NumberFormatException e) {
                return "{\"ret\":1001}";
            }
        }
    }

    private static String param(QueryStringDecoder q, String name) {
        List<String> values = q.parameters().get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static void send(Channel ch, HttpResponseStatus status, String type, byte[] body) {
        FullHttpResponse rsp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(body));
        rsp.headers().set(HttpHeaderNames.CONTENT_TYPE, type).set(HttpHeaderNames.CONTENT_LENGTH, body.length)
                .set("X-Reqid", Long.toHexString(System.nanoTime()));
        ch.writeAndFlush(rsp).addListener(ChannelFutureListener.CLOSE);
    }

    private String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static byte[] sha1(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] picture(int width, int height, Color color, String format) {
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return encode(image, format);
    }

    private static byte[] encode(BufferedImage image, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
