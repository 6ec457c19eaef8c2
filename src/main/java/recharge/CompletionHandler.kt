/*
 * Routes one request result by kind. Kind 0 treats the payload as a PendingRecharge and the result
 * as its refreshed state; any other kind treats the payload as the current User and the result as
 * the updated user. The presenter, payload and result must fit the kind, since all are cast
 * without checks.
 */
package recharge

import account.AccountManager
import callback.ResponseCallback
import com.android.app.muser.domain.User
import com.android.payment.domain.PendingRecharge
import com.app.noteai.ui.tab.me.profile.ProfilePresenter
import com.simple.mvp.MvpPresenter
import com.simple.mvp.ViewRefHolder
import app.net.error.RequestError
import user.api.UserSession

/**
 * Handles the completion of asynchronous requests by dispatching the result
 * to the relevant presenter view interface.
 */
class CompletionHandler(private val presenter: MvpPresenter<*>, private val payload: Any?, private val kind: Int) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, result: Any?) {
        when (kind) {
            0 -> {
                val p = presenter as ViewRefHolder<*>
                val recharge = payload as PendingRecharge
                val updated = result as PendingRecharge?
                if (updated != null && error == null) {
                    // statusOrigin 1 copies only statusOrigin and calls onRechargeCompleted, and 2
                    // calls onRechargeCheckFailed. Any other value copies both statusOrigin and
                    // status and calls onRechargeUpdated, so a result with statusOrigin 3 updates
                    // both fields.
                    when (updated.statusOrigin) {
                        1 -> {
                            recharge.statusOrigin = updated.statusOrigin
                            (p.view as RechargeView).onRechargeCompleted(recharge)
                        }
                        2 -> {
                            (p.view as RechargeView).onRechargeCheckFailed()
                        }
                        else -> {
                            recharge.statusOrigin = updated.statusOrigin
                            recharge.status = updated.status
                            (p.view as RechargeView).onRechargeUpdated(recharge)
                        }
                    }
                } else {
                    (p.view as RechargeView).onRechargeCheckFailed()
                }
            }
            else -> {
                val p = presenter as ProfilePresenter
                val currentUser = payload as User
                val updated = result as User?
                val view = p.view as ProfilePresenter.ProfileView
                // Loading is hidden on every outcome. After an error or a null result, nothing
                // else happens.
                view.hideLoading()
                if (error == null && updated != null) {
                    // The new session keeps the current token and takes the updated user. It is
                    // saved through AccountManager before the view shows the profile.
                    val session = UserSession().also {
                        it.token = currentUser.token
                        it.user = updated
                    }
                    AccountManager.instance.update(session.toJsonObject())
                    (p.view as ProfilePresenter.ProfileView).showProfile(updated)
                }
            }
        }
    }
}
