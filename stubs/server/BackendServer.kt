// Stands in for the app's backend server (not available): every address app.network.Api calls, state kept in memory.
package server

import c.q.n.N
import com.common.module.logic.bean.*
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * Answers in the envelope `{"code", "msg", "data"}` that app.network.ApiError describes. Captcha and SMS codes are
 * printed to the console instead of being sent; [lastCaptcha] and [lastSms] hold the last ones printed.
 */
class BackendServer {
    /**
     * Any handler throws this to end a request with its own code and message. handle turns it into
     * an envelope with no data. Any other exception becomes code 1500 with the exception's
     * toString.
     */
    private class Fail(val code: Int, msg: String) : Exception(msg)

    /**
     * id is the user's 1-based place in users at creation. code is the user's own invite code; it
     * is always uppercase because create uppercases it, and every lookup uppercases its input.
     * Money is whole gold and score units plus red-packet cents, so redCents 123 is shown as
     * "1.23".
     */
    private class User(val id: Int, val code: String, val phone: String?, val password: String?, val wx: String?, val inviter: Int?, val nickname: String) {
        /**
         * team/statistics counts direct invitees whose since is today as new today.
         */
        val since: LocalDate = LocalDate.now()
        /**
         * Each answer spends one energy. Sign-in and energy/pick add 5 energy, capped at
         * MAX_ENERGY, so 18 becomes 20.
         */
        var gold = 0L; var redCents = 0L; var score = 0L; var energy = 0
        /**
         * serial is the current run of right answers, and a wrong answer resets it to 0.
         * needVerify blocks answers until user/verification passes. lastLine is the epoch second
         * of the last accepted LineRedPacketReward.
         */
        var total = 0; var correct = 0; var serial = 0; var needVerify = false; var lastLine = 0L
        /**
         * These counters hold only for the date in day. user() clears all of them the first time a
         * request arrives on a later date; nothing clears them at midnight.
         */
        var day: LocalDate = since; var dayAnswers = 0; var dayCorrect = 0; var dayRewards = 0; var dayPass = 0; var signed = false
    }

    /**
     * exp and refreshExp are epoch seconds, as now() gives them. sessions is keyed by the access
     * token only, so refresh scans the values to find a refresh string.
     */
    private class Session(val user: User, val token: String, val exp: Long, val refresh: String, val refreshExp: Long)
    /**
     * Each ad/unit request creates one of these. verify fills source, gold and redCents and sets
     * verified. accept credits the amounts once and then sets accepted.
     */
    private class Reward(val id: Int, val user: User, val adType: Int) {
        var verified = false; var accepted = false; var source = 0; var gold = 0L; var redCents = 0L
    }

    /**
     * The submitted answer must equal right exactly, as a string, to count as correct.
     */
    private class Question(val id: Int, val title: String, val answers: List<String>, val right: String)
    /**
     * Captchas use an empty phone. SMS codes keep the phone they were sent to, so register refuses
     * them for any other number. until is in epoch seconds.
     */
    private class Expiring(val phone: String, val code: String, val until: Long)

    private val gson = Gson()
    private val random = SecureRandom()
    /**
     * Users are only ever appended, and create takes users.size + 1 as the id.
     */
    private val users = ArrayList<User>()
    /**
     * Only refresh removes an entry. An expired session stays in the map but fails the exp check
     * in user().
     */
    private val sessions = HashMap<String, Session>()
    private val captchas = HashMap<String, Expiring>()
    private val smsCodes = HashMap<String, Expiring>()
    /**
     * Stores the last send time per phone, in epoch seconds, for the 60-second resend limit.
     */
    private val smsSent = HashMap<String, Long>()
    private val rewards = ArrayList<Reward>()
    /**
     * Holds every transId that has been verified. A repeated one is refused even when another
     * unverified record is waiting.
     */
    private val transIds = HashSet<String>()
    private val records = ArrayList<Record>()
    private var http: HttpServer? = null

    @Volatile var lastCaptcha = ""
        private set
    @Volatile var lastSms = ""
        private set

    /** Binds 127.0.0.1 (0 picks a free port) and returns the bound port. */
    fun start(port: Int = 0): Int {
        // A backlog of 0 leaves the connection queue length to the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        // The finally block closes every exchange, even when handle throws while writing. No
        // executor is set, so exchanges run on the server's own dispatch thread.
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
        http = server
        // With port 0, this is the port the system picked.
        return server.address.port
    }

    fun stop() {
        // stop(0) returns without waiting for exchanges in progress, and clearing http lets start
        // run again.
        http?.stop(0)
        http = null
    }

    private fun handle(ex: HttpExchange) {
        // Only the last two path segments select the route. For example, /api/v1/user/login and
        // /user/login both become "user/login".
        val path = ex.requestURI.path.trim('/').split('/').takeLast(2).joinToString("/")
        // The body is read before the lock is taken.
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val answer = try {
            // The server's monitor wraps all state access, so overlapping requests run one after
            // another.
            val data = synchronized(this) { route(path, body, ex) }
            mapOf("code" to 0, "msg" to "ok", "data" to data)
        } catch (e: Fail) {
            mapOf("code" to e.code, "msg" to e.message)
        } catch (e: Exception) {
            // Malformed JSON, a short encrypted body or a bad number all end here as code 1500.
            // The HTTP status is always 200, and the JSON code carries the result.
            mapOf("code" to 1500, "msg" to e.toString())
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // The exact length is passed, so the response is sent with a fixed length rather than
        // chunked.
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /**
     * Routes that need no session are matched first. Any other path first resolves the user from
     * the Authorization header, so an unknown path without a login fails with 1001, not 1000.
     */
    private fun route(path: String, body: String, ex: HttpExchange): Any? {
        val auth = ex.requestHeaders.getFirst("Authorization")
        return when (path) {
            "user/img_code" -> imgCode()
            "user/sms_code" -> smsCode(parse(body))
            "user/register" -> register(parse(body))
            "user/login" -> login(parse(body))
            "user/wx_app_auth" -> wxAuth(parse(body))
            "user/refresh_token" -> refresh(parse<RefreshTokenRequestBean>(body).refreshToken)
            "app/privacy" -> PrivacyResponseBean(PRIVACY, AGREEMENT)
            "app/report" -> parse<ReportRequestBean>(body).let { println("[server] report: $it"); null }
            else -> route(path, body, user(auth), "http://" + ex.requestHeaders.getFirst("Host") + "/")
        }
    }

    private fun route(path: String, body: String, u: User, base: String): Any? = when (path) {
        "user/profile" -> ProfileResponseBean(info(u), property(u, UserInitResponseBean::Property), ProfileResponseBean.Share("${base}invite/${u.code}"))
        "user/init" -> UserInitResponseBean(
            UserInitResponseBean.Achieve(u.total, u.correct, u.serial, rate(u), MAX_ANSWER),
            property(u, UserInitResponseBean::Property),
            rewards.lastOrNull { it.user == u && it.verified && !it.accepted }?.id ?: 0,
            UserInitResponseBean.BigRedPacket(if (u.correct >= BIG_RED_PACKET) 1 else 0, u.correct, BIG_RED_PACKET)
        )
        "user/verification" -> parse<VerificationRequestBean>(body).let { checkCaptcha(it.captKey, it.captCode); u.needVerify = false; null }
        "user/sign_in" -> {
            // signed is reset with the other daily counters in user(), so this allows one sign-in
            // per date.
            if (u.signed) throw Fail(1000, "今日已签到")
            u.signed = true
            u.energy = minOf(u.energy + 5, MAX_ENERGY)
            null
        }
        "user/transfer" -> transfer(u, parse(body))
        "question/list" -> QuestionListResponseBean(QUESTIONS.map { QuestionListResponseBean.Questions(it.id, it.title, it.answers) })
        "question/answer" -> enc(answer(u, dec(body)))
        "energy/pick" -> PickResponseBean(minOf(u.energy + 5, MAX_ENERGY).also { u.energy = it })
        "ad/unit" -> enc(adUnit(u, dec(body)))
        "reward/power" -> power(u)
        "reward/verify" -> enc(verify(u, dec(body)))
        "reward/detail" -> reward(u, parse<RewardRequestBean>(body).recordId).let {
            // An unverified record shows gold "0", red packet "0.00" and status 0, whatever
            // amounts it holds.
            RewardResponseBean(if (it.verified) it.gold.toString() else "0", "金币", yuan(if (it.verified) it.redCents else 0), "红包",
                if (it.verified) 1 else 0, property(u, RewardResponseBean::Property))
        }
        "reward/accept" -> accept(u, reward(u, dec<RewardAcceptRequestEncodeBean>(body).recordId ?: 0))
        "withdraw/coins" -> CoinsResponseBean(arrayListOf(coins(u).getOrNull(parse<CoinsRequestBean>(body).type - 1) ?: throw Fail(1000, "未知类型")))
        "withdraw/apply" -> apply(u, parse(body))
        "withdraw/records" -> parse<RecordRequestBean>(body).let { r ->
            RecordResponseBean(records.filter { it.userId == u.id }.reversed().drop((maxOf(r.page, 1) - 1) * r.pageSize).take(r.pageSize))
        }
        "task/daily" -> TaskListResponseBean(listOf(
            task(1, "每日答题10道", "答对一题10金币", u.dayAnswers, 10),
            task(2, "每日签到", "5能量", if (u.signed) 1 else 0, 1),
            task(3, "观看3次奖励视频", "每次50金币", u.dayRewards, 3)
        ))
        "team/statistics" -> {
            // direct holds only first-level invitees and feeds the first two statistics.
            val direct = users.filter { it.inviter == u.id }
            var level = direct
            var team = 0
            // Each level holds the users invited by someone in the previous level. An inviter
            // always exists before its invitee, so the levels run out. For example, if A invites B
            // and C and B invites D, the levels for A have sizes 2 and 1, so team is 3.
            while (level.isNotEmpty()) {
                team += level.size
                level = users.filter { v -> level.any { it.id == v.inviter } }
            }
            StatisticsResponseBean(listOf(
                StatisticsResponseBean.Statistic("直推人数", direct.size.toString()),
                StatisticsResponseBean.Statistic("今日新增", direct.count { it.since == LocalDate.now() }.toString()),
                StatisticsResponseBean.Statistic("团队人数", team.toString())
            ))
        }
        else -> throw Fail(1000, "unknown address $path")
    }

    // ---- accounts and sessions

    private fun user(auth: String?): User {
        // The header may be "Bearer <token>" or the bare token. A missing header looks up a key
        // that no 32-character token matches.
        val session = sessions[auth.orEmpty().removePrefix("Bearer").trim()] ?: throw Fail(1001, "请先登录")
        // An expired token gives 1002, which is kept apart from 1001 for an unknown token.
        if (now() >= session.exp) throw Fail(1002, "token expired")
        val u = session.user
        // The first request on a new date clears every daily counter and the sign-in flag.
        if (u.day != LocalDate.now()) {
            u.day = LocalDate.now(); u.dayAnswers = 0; u.dayCorrect = 0; u.dayRewards = 0; u.dayPass = 0; u.signed = false
        }
        return u
    }

    /**
     * Each call issues a new token pair, and expiry times go out as strings of epoch seconds. A
     * login leaves the user's older sessions valid until their own exp.
     */
    private fun session(u: User): UserInfoResponseBean {
        val s = Session(u, text(32), now() + TOKEN_SECONDS, text(32), now() + REFRESH_SECONDS)
        sessions[s.token] = s
        return UserInfoResponseBean(info(u), UserInfoResponseBean.TokenInfo(s.token, s.exp.toString(), s.refresh, s.refreshExp.toString()))
    }

    /**
     * replaceRange(3, 7) masks characters 3 to 6, so 13812345678 becomes 138****5678. A
     * WeChat-only account has no phone and shows an empty string.
     */
    private fun info(u: User) = UserInfoResponseBean.UserInfo(u.id, u.phone?.replaceRange(3, 7, "****") ?: "", u.nickname, u.code, "")

    private fun create(phone: String?, password: String?, wx: String?, inviter: User?): User {
        var code: String
        // Draws six random characters and uppercases them, repeating until no user has that code.
        do { code = text(6).uppercase() } while (users.any { it.code == code })
        val id = users.size + 1
        return User(id, code, phone, password, wx, inviter?.id, if (phone != null) "用户" + phone.takeLast(4) else "微信用户$id").also { users += it }
    }

    /** The user whose user code was given as invite code; an empty code is none. */
    private fun inviter(code: String?, error: Int): User? =
        if (code.isNullOrEmpty()) null else users.firstOrNull { it.code == code.uppercase() } ?: throw Fail(error, "邀请码无效")

    /**
     * Logs in, or registers on the spot for an unknown phone that brings an invite code. The
     * captcha is removed only after the invite code is accepted, so a bad invite code also leaves
     * it usable.
     */
    private fun login(r: UserLoginRequestBean): UserInfoResponseBean {
        checkCaptcha(r.captKey, r.captCode, keep = true)
        // A phone with no account needs an invite code; the captcha stays valid for the retry with it.
        val u = users.firstOrNull { it.phone == r.phone }
            ?: if (r.inviteCode.isNullOrEmpty()) throw Fail(1005, "新用户请填写邀请码") else null
        val inviter = if (u == null) inviter(r.inviteCode, 1005) else null
        captchas.remove(r.captKey)
        if (u == null) {
            // A new account made here needs a number that matches PHONE, that is 1 followed by ten
            // digits, and a non-empty password.
            if (!PHONE.matches(r.phone) || r.password.isNullOrEmpty()) throw Fail(1000, "手机号或密码格式错误")
            return session(create(r.phone, r.password, null, inviter))
        }
        // For an existing phone, the password must equal the stored one exactly.
        if (u.password != r.password) throw Fail(1000, "手机号或密码错误")
        return session(u)
    }

    // The stand-in takes the WeChat code as the WeChat identity (no exchange with WeChat here).
    private fun wxAuth(r: WechatLoginRequest): UserInfoResponseBean {
        // An empty code is refused before any lookup.
        if (r.code.isNullOrEmpty()) throw Fail(1004, "微信授权失败")
        // A known wx code logs in. An unknown one needs a valid invite code; an empty invite code
        // gives 1005, and an unknown one gives 1005 from inviter.
        val u = users.firstOrNull { it.wx == r.code }
            ?: create(null, null, r.code, inviter(r.inviteCode, 1005) ?: throw Fail(1005, "新用户请填写邀请码"))
        return session(u)
    }

    /**
     * Each refresh token works once. The old session is dropped and a new pair is issued, so the
     * old access token stops working at once.
     */
    private fun refresh(token: String?): UserInfoResponseBean {
        val s = sessions.values.firstOrNull { it.refresh == token }
        if (s == null || now() >= s.refreshExp) throw Fail(1001, "登录已过期，请重新登录")
        sessions.remove(s.token)
        return session(s.user)
    }

    private fun register(r: RegisterRequestBean): UserInfoResponseBean {
        // The code must be for this same phone and not yet expired.
        val sms = smsCodes[r.smsKey]?.takeIf { it.phone == r.phone && it.until > now() } ?: throw Fail(1000, "短信验证码已失效，请重新获取")
        // A wrong code leaves the entry in place, so it can be tried again until it expires.
        if (sms.code != r.smsCode) throw Fail(1000, "短信验证码错误")
        // smsCode already refuses registered phones. This catches a phone that registered after
        // its code was sent.
        if (users.any { it.phone == r.phone }) throw Fail(1000, "该手机号已注册")
        if (r.password.isNullOrEmpty()) throw Fail(1000, "请输入密码")
        val inviter = inviter(r.inviteCode, 1000)
        // The SMS code is used up only after every check has passed.
        smsCodes.remove(r.smsKey)
        return session(create(r.phone, r.password, null, inviter))
    }

    // ---- captcha and SMS

    private fun imgCode(): ImgCodeResponseBean {
        val key = text(16)
        // The captcha is four digits, valid for CODE_SECONDS (300 s).
        val code = (1..4).map { random.nextInt(10) }.joinToString("")
        captchas[key] = Expiring("", code, now() + CODE_SECONDS)
        lastCaptcha = code
        println("[server] captcha $key: $code")
        // Draws a 100×40 image with one digit every 22 px from x = 10. Each digit gets a baseline
        // from 27 to 34 and a random colour whose blue channel (100 to 219) is stronger than its
        // red and green (0 to 99).
        val image = BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(230, 236, 248)
        g.fillRect(0, 0, 100, 40)
        g.font = Font(Font.MONOSPACED, Font.BOLD, 28)
        code.forEachIndexed { i, c ->
            g.color = Color(random.nextInt(100), random.nextInt(100), 100 + random.nextInt(120))
            g.drawString(c.toString(), 10 + i * 22, 27 + random.nextInt(8))
        }
        g.dispose()
        val out = ByteArrayOutputStream()
        // The TYPE_INT_RGB image has no alpha, which the JPEG writer needs.
        ImageIO.write(image, "jpg", out)
        return ImgCodeResponseBean(key, "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(out.toByteArray()))
    }

    /** Wrong, unknown or expired: 1004. A checked captcha is used up unless [keep]. */
    private fun checkCaptcha(key: String, code: String, keep: Boolean = false) {
        // The input is trimmed and compared ignoring case.
        val c = captchas[key]
        if (c == null || c.until < now() || !c.code.equals(code.trim(), true)) {
            // A failed check removes the captcha even when keep is set, so each wrong try needs a
            // new image.
            captchas.remove(key)
            throw Fail(1004, "图形验证码错误")
        }
        if (!keep) captchas.remove(key)
    }

    private fun smsCode(r: SmsCodeRequestBean): SmsCodeResponseBean {
        // Checks run in this order: phone format, captcha (used up here), already registered, then
        // the resend limit. A refused resend therefore still costs a new captcha.
        if (!PHONE.matches(r.phone)) throw Fail(1000, "手机号格式错误")
        checkCaptcha(r.captKey, r.captcha)
        if (users.any { it.phone == r.phone }) throw Fail(1000, "该手机号已注册")
        // Times are in seconds. A phone with no earlier send counts from 0, so its first request
        // passes the limit.
        if (now() - (smsSent[r.phone] ?: 0) < 60) throw Fail(1000, "发送过于频繁，请稍后再试")
        smsSent[r.phone] = now()
        val key = text(16)
        // The SMS code is six digits, valid for 300 s, and is printed instead of sent.
        val code = (1..6).map { random.nextInt(10) }.joinToString("")
        smsCodes[key] = Expiring(r.phone, code, now() + CODE_SECONDS)
        lastSms = code
        println("[server] sms to ${r.phone}: $code")
        return SmsCodeResponseBean(key)
    }

    // ---- questions, ads and rewards

    private fun answer(u: User, r: AnswerRequestBean): AnswerResponseBean {
        // Every check comes before any change, so a refused answer costs no energy and counts
        // nothing.
        if (u.needVerify) throw Fail(1003, "请先完成验证")
        val q = QUESTIONS.firstOrNull { it.id == r.questionId } ?: throw Fail(1000, "题目不存在")
        if (u.energy <= 0) throw Fail(1006, "能量不足")
        if (u.dayAnswers >= MAX_ANSWER) throw Fail(1000, "今日答题已达上限")
        u.energy--; u.total++; u.dayAnswers++
        val right = r.answer == q.right
        if (right) {
            // A right answer adds 10 gold and 1 score and extends the run.
            u.correct++; u.dayCorrect++; u.serial++; u.gold += 10; u.score++
        } else u.serial = 0
        // Every VERIFY_EVERY answers the account has to pass a captcha check (user/verification).
        if (u.total % VERIFY_EVERY == 0) u.needVerify = true
        val pass = pass(u)
        // The third field is built from the user id and the new total, for example "answer_3_30".
        return AnswerResponseBean(
            AnswerResponseBean.Achieve(u.total, u.correct, u.serial, rate(u)), right, q.right, "answer_${u.id}_${u.total}",
            AnswerResponseBean.PassRedPacket(pass[0], pass[1], pass[2])
        )
    }

    /** Ad unit ids are digits (app id + ad type), as the ad SDKs take; -Dserver.adunit hands out another id. */
    private fun adUnit(u: User, r: AdUnitRequestBean): AdUnitResponseBean {
        // The network comes from the system property server.adn when it is set and not empty,
        // otherwise the Gromore platform.
        val adn = System.getProperty("server.adn")?.takeIf { it.isNotEmpty() } ?: AdPlatform.Gromore.platform
        // Every unit request creates a reward record, whatever its ad type.
        val record = Reward(rewards.size + 1, u, r.adUnitType).also { rewards += it }
        val appId = if (adn == AdPlatform.GdtUnion.platform) 1200001 else 5600001
        // The default unit is the app id, then "0", then the type: app 5600001 with type 3 gives
        // "560000103".
        val unit = System.getProperty("server.adunit") ?: "${appId}0${r.adUnitType}"
        return AdUnitResponseBean(unit, record.id, "${u.id}:${record.id}", appId, adn)
    }

    /** Marks the user's latest unverified reward-video record; none yet is 1004 (the app retries). */
    private fun verify(u: User, r: RewardVerifyRequestBean): Map<String, Int> {
        // The signature is checked first. It must equal N.s over amount, adn, transId and scene.
        if (r.sign != N.s(r.amount, r.adn, r.transId, r.scene)) throw Fail(1000, "签名错误")
        if (r.transId in transIds) throw Fail(1000, "奖励已验证")
        val record = rewards.lastOrNull { it.user == u && it.adType == RewardAd.adType && !it.verified } ?: throw Fail(1004, "奖励记录未就绪")
        // The transId is recorded only after a record is found, so a retry after 1004 with the
        // same transId still works.
        transIds += r.transId
        record.verified = true
        record.source = r.source
        // DailySignReward gives 100 gold, and every other source gives 50.
        record.gold = if (r.source == DailySignReward.source) 100 else 50
        // Red packets are in cents: 30 (0.30) for AnswerReward, 10 for LineRedPacketReward, none
        // for any other source.
        record.redCents = when (r.source) {
            AnswerReward.source -> 30
            LineRedPacketReward.source -> 10
            else -> 0
        }
        return mapOf("record_id" to record.id, "is_reward" to 1)
    }

    /**
     * Only the owner's records can be found; another user's id reads as missing.
     */
    private fun reward(u: User, id: Int) = rewards.firstOrNull { it.id == id && it.user == u } ?: throw Fail(1000, "奖励记录不存在")

    private fun accept(u: User, record: Reward): RewardAcceptResponseBean {
        // A record that is not yet verified gives 1004, so accept can be tried again.
        if (!record.verified) throw Fail(1004, "奖励未到账，请稍后")
        if (record.accepted) throw Fail(1000, "奖励已领取")
        record.accepted = true
        u.gold += record.gold
        u.redCents += record.redCents
        // dayRewards counts accepted rewards and drives the third daily task.
        u.dayRewards++
        when (record.source) {
            // Accepting an answer reward uses up one pass red packet. Accepting a line reward
            // starts the LINE_SECONDS countdown that power reads.
            AnswerReward.source -> u.dayPass++
            LineRedPacketReward.source -> u.lastLine = now()
        }
        return RewardAcceptResponseBean(property(u, RewardAcceptResponseBean::Property))
    }

    /** Pass red packet: one per 5 correct answers today, at most 10: is_can_receive, has_receive_num, can_receive_num. */
    private fun pass(u: User): List<Int> {
        // For example, 12 correct today with 1 taken gives can = 2 and [1, 1, 2]. 60 correct caps
        // can at 10.
        val can = minOf(u.dayCorrect / 5, 10)
        return listOf(if (can > u.dayPass) 1 else 0, u.dayPass, can)
    }

    private fun power(u: User): RewardPowerResponseBean {
        val pass = pass(u)
        // A user who never took a line reward has lastLine 0, so remain clamps to 0 and the packet
        // is available. lastLine 100 s ago leaves 500.
        val remain = (u.lastLine + LINE_SECONDS - now()).coerceAtLeast(0).toInt()
        // One circle per 10 answers, so 25 answers give 2. The received count is always sent as 0.
        val circle = u.total / 10
        return RewardPowerResponseBean(
            RewardPowerResponseBean.PassRedPacket(pass[0], pass[1], pass[2]),
            RewardPowerResponseBean.LineRedPacket(if (remain == 0) 1 else 0, remain),
            RewardPowerResponseBean.BigRedPacket(if (u.correct >= BIG_RED_PACKET) 1 else 0, u.correct, BIG_RED_PACKET),
            RewardPowerResponseBean.CircleRedPacket(if (circle > 0) 1 else 0, 0, circle)
        )
    }

    // ---- coins, withdrawals, transfers

    /** Indexed by RecordType.type - 1. */
    private fun coins(u: User) = listOf(
        Coin("gold", "金币", u.gold.toString(), "0.0001", listOf("3000", "10000", "50000")),
        Coin("score", "积分", u.score.toString(), "0.01", listOf("30", "100", "500")),
        Coin("red_packet", "红包", yuan(u.redCents), "1", listOf("0.3", "1", "5"))
    )

    private fun apply(u: User, r: ApplyRequestBean): ApplyResponseBean {
        // The coin is found by key among the three that coins lists.
        val coin = coins(u).firstOrNull { it.coinKey == r.coinKey } ?: throw Fail(1000, "未知类型")
        // The amount must match one of the listed strings exactly, so "1" passes for red_packet
        // but "1.0" does not.
        if (r.coinAmount !in coin.amounts) throw Fail(1000, "提现数量无效")
        if (r.realName.isNullOrBlank() || r.alipayAccount.isNullOrBlank()) throw Fail(1000, "请填写姓名和支付宝账号")
        val amount = BigDecimal(r.coinAmount)
        // The amount is compared with the balance string. For red packets that string is in yuan,
        // such as "1.23".
        if (amount > BigDecimal(coin.number)) throw Fail(1000, "余额不足")
        // Red-packet yuan are turned back into cents before deducting, so "0.3" takes 30.
        when (coin.coinKey) {
            "gold" -> u.gold -= amount.toLong()
            "score" -> u.score -= amount.toLong()
            else -> u.redCents -= amount.movePointRight(2).toLong()
        }
        // The cash value is truncated to two decimals. 3000 gold × 0.0001 and 30 score × 0.01 both
        // give "0.30".
        val cny = amount.multiply(BigDecimal(coin.cnyUnitAmount)).setScale(2, RoundingMode.DOWN).toPlainString()
        // The record starts with status 0 and fee "0.00", and the id is records.size + 1.
        val record = Record(records.size + 1, u.id, coin.coinKey, r.coinAmount, cny, "0.00", r.realName, r.alipayAccount, 0, "",
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), coin.coinName, "审核中")
        records += record
        return ApplyResponseBean(record.id, record.statusText)
    }

    /** Gold coins to another user by user code: step 1 only checks and shows, step 2 moves them. */
    private fun transfer(u: User, r: TransferRequestBean): TransferResponseBean {
        // The target code is uppercased, as every stored code is.
        val to = users.firstOrNull { it.code == r.userCode.uppercase() } ?: throw Fail(1000, "用户不存在")
        if (to == u) throw Fail(1000, "不能转给自己")
        val amount = r.amount.toLong()
        // toLong truncates toward zero, so 2.5 becomes 2. Then 2f != 2.5 refuses the request,
        // which leaves only positive whole numbers.
        if (amount <= 0 || amount.toFloat() != r.amount) throw Fail(1000, "转账数量须为正整数")
        if (amount > u.gold) throw Fail(1000, "金币不足")
        // Any step other than 2, step 1 included, only checks the transfer and returns the target.
        if (r.step == 2) {
            u.gold -= amount
            to.gold += amount
        }
        return TransferResponseBean(to.code, to.nickname, r.amount)
    }

    // ---- helpers

    private fun <T> property(u: User, make: (String, String, String, String, String, String) -> T) =
        make(u.gold.toString(), yuan(u.redCents), u.energy.toString(), "金币", "红包", "能量")

    /**
     * Progress is clamped to the target. For example, 14 answers against 10 show 10/10 with done =
     * 1.
     */
    private fun task(id: Int, title: String, reward: String, progress: Int, target: Int) =
        Task(id, title, reward, minOf(progress, target), target, if (progress >= target) 1 else 0)

    /**
     * The rate is a whole percentage rounded down, so 2 of 3 gives "66%".
     */
    private fun rate(u: User) = if (u.total == 0) "0%" else "${u.correct * 100 / u.total}%"
    /**
     * Cents become yuan, so 123 gives "1.23" and 5 gives "0.05".
     */
    private fun yuan(cents: Long) = BigDecimal(cents).movePointLeft(2).toPlainString()
    private fun now() = System.currentTimeMillis() / 1000
    /**
     * Each character is drawn from CHARS with SecureRandom.
     */
    private fun text(length: Int) = buildString { repeat(length) { append(CHARS[random.nextInt(CHARS.length)]) } }

    private inline fun <reified T> parse(body: String): T = gson.fromJson(body, T::class.java)

    /** Reads the app's "3" + key halves swapped + iv + base64 AES/CBC form (c.q.n.N.e) around URL-encoded JSON. */
    private inline fun <reified T> dec(body: String): T {
        // Character 0 is skipped. Characters 1 to 16 and 17 to 32 are swapped to form the key, 33
        // to 48 are the IV, and the rest is the base64 ciphertext. A shorter string throws, which
        // gives code 1500.
        val s = parse<EncryptDataRequestBean>(body).data
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = s.substring(17, 33) + s.substring(1, 17)
        // 16 ASCII characters give a 16-byte key, which selects AES-128.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(s.substring(33, 49).toByteArray()))
        val plain = cipher.doFinal(Base64.getDecoder().decode(s.substring(49))).toString(Charsets.UTF_8)
        return gson.fromJson(URLDecoder.decode(plain, "utf-8"), T::class.java)
    }

    /**
     * A null from N.e throws here, and the request then ends as code 1500.
     */
    private fun enc(bean: Any) = EncryptDataResponseBean(N.e(URLEncoder.encode(gson.toJson(bean), "utf-8"))!!)

    companion object {
        private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        // matches needs the whole string to fit, so this is exactly 11 digits starting with 1.
        private val PHONE = Regex("1\\d{10}")
        // Access tokens last one day, refresh tokens 30 days, captcha and SMS codes 5 minutes, and
        // the line red packet 10 minutes, all in seconds.
        private const val TOKEN_SECONDS = 86_400L
        private const val REFRESH_SECONDS = 30 * 86_400L
        private const val CODE_SECONDS = 300L
        private const val LINE_SECONDS = 600L
        // Energy is capped at 20, answers at 200 a day, a check is required every 30 answers, and
        // the big red packet needs 50 correct answers in total.
        private const val MAX_ENERGY = 20
        private const val MAX_ANSWER = 200
        private const val VERIFY_EVERY = 30
        private const val BIG_RED_PACKET = 50
        private const val PRIVACY = "隐私政策\n我们只收集提供答题、奖励与提现服务所需的信息：手机号、设备标识与答题记录，仅用于账号登录、奖励发放与防作弊，不向第三方出售。"
        private const val AGREEMENT = "用户协议\n注册即表示您同意遵守本协议。奖励以系统记录为准，禁止使用任何作弊手段，违者将冻结账号与奖励。"
        // question/list sends the titles and options without right.
        private val QUESTIONS = listOf(
            Question(1, "中国的首都是哪座城市？", listOf("北京", "上海", "广州", "南京"), "北京"),
            Question(2, "一年有几个月？", listOf("10", "11", "12", "13"), "12"),
            Question(3, "水的化学式是什么？", listOf("H2O", "CO2", "O2", "NaCl"), "H2O"),
            Question(4, "太阳从哪个方向升起？", listOf("东", "西", "南", "北"), "东"),
            Question(5, "一周有几天？", listOf("5", "6", "7", "8"), "7"),
            Question(6, "长城位于哪个国家？", listOf("中国", "日本", "印度", "埃及"), "中国")
        )

        @JvmStatic
        fun main(args: Array<String>) {
            // The first argument, if given, is the port; otherwise 8080. A non-numeric argument
            // throws.
            val port = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
            // main returns at once, and the server's own thread keeps the process running until it
            // is stopped.
            println("Backend stand-in listening on http://127.0.0.1:$port/")
        }
    }
}
